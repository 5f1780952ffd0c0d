/*
 * Stateless single instance of a raw Consumer that passes its MainActivity target to
 * MainMenuAdapter.startCaseSearch.
 */
package com.symelin.vievusolution.adapter;

import com.annimon.stream.function.Consumer;
import com.symelin.vievusolution.MainActivity;

final class MenuActionCases implements Consumer {
    private static final MenuActionCases instance = new MenuActionCases();

    private MenuActionCases() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object target) {
        // A target that is not a MainActivity throws ClassCastException.
        MainMenuAdapter.startCaseSearch((MainActivity) target);
    }
}
