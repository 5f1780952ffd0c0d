// Stand-in for the Play services IPlaceDetectionCallbacks (no detection call is made).
package com.google.android.gms.location.places.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Declares no callback methods, and its binder handles no transactions, unlike Play services'
 * version.
 */
public interface n extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.location.places.internal.IPlacesCallbacks";

    abstract class a extends Binder implements n {
        protected a() {
            attachInterface(this, DESCRIPTOR);
        }

        public static n a(IBinder binder) {
            return binder == null ? null : (n) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
