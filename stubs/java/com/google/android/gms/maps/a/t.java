// Stand-in for the Play services map state copier: copies saved map state between bundles.
package com.google.android.gms.maps.a;

import android.os.Bundle;

public final class t {
    public static void a(Bundle from, Bundle to) {
        if (from != null && to != null) {
            to.putAll(from);
        }
    }
}
