package com.symelin.vievusolution.adapter;

import com.a.a.a.c;
import com.symelin.vievusolution.MainActivity;

/**
 * Single stateless instance. The target must be a MainActivity, or the cast throws.
 */
final class MenuActionLiveView implements c {
    private static final MenuActionLiveView instance = new MenuActionLiveView();

    private MenuActionLiveView() {
    }

    public static c getInstance() {
        return instance;
    }

    @Override
    public void a(Object target) {
        MainMenuAdapter.startLiveView((MainActivity) target);
    }
}
