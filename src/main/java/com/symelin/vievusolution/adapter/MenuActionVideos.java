/*
 * Stateless single instance of a raw Consumer that passes its MainActivity target to
 * MainMenuAdapter.startVideoSearch.
 */
package com.symelin.vievusolution.adapter;

import com.annimon.stream.function.Consumer;
import com.symelin.vievusolution.MainActivity;

final class MenuActionVideos implements Consumer {
    private static final MenuActionVideos instance = new MenuActionVideos();

    private MenuActionVideos() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object target) {
        // A target that is not a MainActivity throws ClassCastException.
        MainMenuAdapter.startVideoSearch((MainActivity) target);
    }
}
