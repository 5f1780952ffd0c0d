/*
 * Stateless single instance of a raw Consumer that casts its target to MainActivity and calls the
 * activity's own handleMenuAction.
 */
package com.symelin.vievusolution.adapter;

import com.annimon.stream.function.Consumer;
import com.symelin.vievusolution.MainActivity;

final class MenuActionUpload implements Consumer {
    private static final MenuActionUpload instance = new MenuActionUpload();

    private MenuActionUpload() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    /**
     * A target that is not a MainActivity throws ClassCastException.
     */
    @Override
    public void accept(Object target) {
        ((MainActivity) target).handleMenuAction();
    }
}
