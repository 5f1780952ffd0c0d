package com.symelin.vievusolution.adapter;

import com.a.a.a.c;
import com.symelin.vievusolution.MainActivity;

/**
 * Single stateless instance. The target must be a MainActivity, or the cast throws.
 */
final class ActivityMenuAction implements c {
    private static final ActivityMenuAction instance = new ActivityMenuAction();

    private ActivityMenuAction() {
    }

    public static c getInstance() {
        return instance;
    }

    @Override
    public void a(Object target) {
        ((MainActivity) target).handleMenuAction();
    }
}
