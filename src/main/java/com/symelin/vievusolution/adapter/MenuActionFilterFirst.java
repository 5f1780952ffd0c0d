package com.symelin.vievusolution.adapter;

import com.a.a.a.c;
import com.symelin.vievusolution.MainActivity;

/**
 * Single stateless instance. The target must be a MainActivity, or the cast throws.
 */
final class MenuActionFilterFirst implements c {
    private static final MenuActionFilterFirst instance = new MenuActionFilterFirst();

    private MenuActionFilterFirst() {
    }

    public static c getInstance() {
        return instance;
    }

    @Override
    public void a(Object target) {
        MainMenuAdapter.startFilterFirst((MainActivity) target);
    }
}
