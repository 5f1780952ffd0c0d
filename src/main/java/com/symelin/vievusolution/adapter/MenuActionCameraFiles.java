/*
 * Stateless single instance of a raw Consumer that takes the MainActivity as its target and passes
 * it to MainMenuAdapter.startCameraFiles.
 */
package com.symelin.vievusolution.adapter;

import com.annimon.stream.function.Consumer;
import com.symelin.vievusolution.MainActivity;

final class MenuActionCameraFiles implements Consumer {
    private static final MenuActionCameraFiles instance = new MenuActionCameraFiles();

    private MenuActionCameraFiles() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object target) {
        // A target of any other type throws ClassCastException.
        MainMenuAdapter.startCameraFiles((MainActivity) target);
    }
}
