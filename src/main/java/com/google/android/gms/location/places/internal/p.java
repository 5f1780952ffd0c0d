/*
 * Client for the place-detection service. The nested factory fills in default options and picks
 * the package name. The private constructor takes the default locale and the account name from the
 * client settings and bundles them with the options into a zzz held for the connection. b wraps a
 * connected binder as k, and j and i return service name strings.
 */
package com.google.android.gms.location.places.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.location.places.l;

import java.util.Locale;

public class p extends com.google.android.gms.common.internal.n {
    /**
     * Built once in the constructor and kept for the client's whole lifetime.
     */
    private final zzz e;
    /**
     * The default locale at construction time. Later changes to the default are not picked up.
     */
    private final Locale f;

    public static class a extends com.google.android.gms.common.api.a.b {
        @Override
        public com.google.android.gms.common.api.a.f a(Context ctx, Looper looper, com.google.android.gms.common.internal.j requiredSettings, Object options, com.google.android.gms.common.api.c.b connectedListener, com.google.android.gms.common.api.c.c_2 connectionFailedListener) {
            // Casts options to l. A non-l object throws ClassCastException, while null passes the
            // cast and gets defaults in the overload below.
            return a(ctx, looper, requiredSettings, (l) options, connectedListener, connectionFailedListener);
        }

        public p a(Context ctx, Looper looper, com.google.android.gms.common.internal.j requiredSettings, l options, com.google.android.gms.common.api.c.b connectedListener, com.google.android.gms.common.api.c.c_2 connectionFailedListener) {
            if (options == null) {
                options = new l.a().a();
            }
            // the options may override the caller's package name
            String packageName = ctx.getPackageName();
            // For example, if options.a is set, zzz receives that string instead of ctx's package
            // name.
            if (options.a != null) {
                packageName = options.a;
            }
            return new p(ctx, looper, requiredSettings, connectedListener, connectionFailedListener, packageName, options);
        }
    }

    private p(Context context, Looper looper, com.google.android.gms.common.internal.j clientSettings, com.google.android.gms.common.api.c.b connectedListener, com.google.android.gms.common.api.c.c_2 connectionFailedListener, String packageName, l options) {
        super(context, looper, 67, clientSettings, connectedListener, connectionFailedListener);
        this.f = Locale.getDefault();
        String accountName = null;
        // clientSettings must be non-null. When its a() is null, accountName stays null.
        if (clientSettings.a() != null) {
            accountName = clientSettings.a().name;
        }
        this.e = new zzz(packageName, this.f, accountName, options.b_3, options.c);
    }

    /**
     * Wraps the service binder through k.a.a, so a null binder gives null.
     */
    protected k b(IBinder service) {
        return com.google.android.gms.location.places.internal.k.a.a(service);
    }

    @Override
    protected IInterface a(IBinder service) {
        return b(service);
    }

    /**
     * Same string that k's proxy writes and its stub enforces as the interface token.
     */
    @Override
    protected String j() {
        return "com.google.android.gms.location.places.internal.IGooglePlaceDetectionService";
    }

    @Override
    protected String i() {
        return "com.google.android.gms.location.places.PlaceDetectionApi";
    }
}
