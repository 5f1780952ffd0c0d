package com.symelin.vievusolution.adapter;

import com.a.a.a.c;
import com.symelin.vievusolution.MainActivity;

/**
 * Single stateless instance. The target must be a MainActivity, or the cast throws.
 */
final class MenuActionCameraFiles implements c {
    private static final MenuActionCameraFiles instance = new MenuActionCameraFiles();

    private MenuActionCameraFiles() {
    }

    public static c getInstance() {
        return instance;
    }

    @Override
    public void a(Object target) {
        MainMenuAdapter.startCameraFiles((MainActivity) target);
    }
}
