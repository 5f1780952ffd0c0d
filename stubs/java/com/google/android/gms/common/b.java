// Stand-in for the Play services GoogleApiAvailability. The stand-ins in this tree serve the map,
// the location and the place calls themselves, so they are always available.
package com.google.android.gms.common;

import android.content.Context;

public class b {
    /** Version code of the client library the stand-ins play. */
    public static final int a_5 = 11020000;

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public int a(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
