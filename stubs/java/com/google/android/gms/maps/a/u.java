// Stand-in for the Play services map creator: makes the stand-in map delegate, whose view is the
// map b, and hands that map to map-ready callbacks on the main thread.
package com.google.android.gms.maps.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class u {
    public interface a {
        e a(com.google.android.gms.a.a context, GoogleMapOptions options) throws RemoteException;
    }

    /**
     * This never throws here, while the real creator fails when Play services is unavailable.
     */
    public static a a(Context context) throws com.google.android.gms.common.c {
        return (wrappedContext, options) -> new MapViewDelegate((Context) com.google.android.gms.a.d.a(wrappedContext), options);
    }

    private static final class MapViewDelegate implements e {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Context context;
        private final GoogleMapOptions options;
        private b map;

        MapViewDelegate(Context context, GoogleMapOptions options) {
            this.context = context;
            this.options = options;
        }

        @Override
        public void a(Bundle savedInstanceState) {
            if (map == null) {
                map = new b(context);
                if (options != null && options.m() != null) {
                    map.a(options.m());
                }
            }
        }

        /**
         * onResume, onPause, onDestroy and onLowMemory do nothing here, whereas the real map view
         * delegate passes them on to the map.
         */
        @Override
        public void b() {
        }

        @Override
        public void c() {
        }

        @Override
        public void d() {
        }

        @Override
        public void e() {
        }

        @Override
        public com.google.android.gms.a.a f() {
            return com.google.android.gms.a.d.a(map);
        }

        @Override
        public void a(final an callback) {
            handler.post(() -> callback.a(map));
        }
    }
}
