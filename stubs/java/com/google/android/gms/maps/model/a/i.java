// Stand-in for the Play services ITileProviderDelegate: only local providers are served.
package com.google.android.gms.maps.model.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface i extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ITileProviderDelegate";

    abstract class a extends Binder implements i {
        protected a() {
            attachInterface(this, DESCRIPTOR);
        }

        public static i a(IBinder binder) {
            // Remote binders give null; Play services wraps them in a proxy.
            return binder == null ? null : (i) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
