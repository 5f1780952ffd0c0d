// Stand-in for the Play services UiSettings: the stand-in map keeps the flags and shows no controls.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean first;
    private boolean second;

    public void a(boolean enabled) {
        first = enabled;
    }

    public void b(boolean enabled) {
        second = enabled;
    }
}
