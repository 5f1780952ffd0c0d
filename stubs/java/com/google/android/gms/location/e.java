// Stand-in for the Play services LocationServices: the location Api, the fused provider (over
// the platform LocationManager) and the settings check.
package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

/**
 * The API builder here ignores all arguments and returns an empty client; Play services returns
 * one that connects.
 */
public final class e {
    public static final com.google.android.gms.common.api.a<Void> a = new com.google.android.gms.common.api.a<>("LocationServices.API",
            new com.google.android.gms.common.api.a.b<com.google.android.gms.common.api.a.f, Void>() {
                @Override
                public com.google.android.gms.common.api.a.f a(Context context, Looper looper, com.google.android.gms.common.internal.j clientSettings, Void options,
                        com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 connectionFailedListener) {
                    return new com.google.android.gms.common.api.a.f() {
                    };
                }
            });
    public static final FusedLocationProviderApi b = new FusedLocationProviderApi();
    public static final SettingsApi d = new SettingsApi();
}
