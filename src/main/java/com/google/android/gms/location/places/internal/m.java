/*
 * Defines a Binder callback contract that delivers photo results. The proxy a_2 sends one-way
 * transactions (flag 1): code 2 carries a PlacePhotoResult and code 3 a PlacePhotoMetadataResult,
 * each after a presence flag. Because the calls are one-way, the caller does not wait and gets no
 * reply. The stub a reads the flag, rebuilds the object or leaves it null, and calls the matching
 * method.
 */
package com.google.android.gms.location.places.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.places.PlacePhotoMetadataResult;
import com.google.android.gms.location.places.PlacePhotoResult;

/**
 * Two callbacks, each delivering one result object, which may be null.
 */
public interface m extends IInterface {

    public static abstract class a extends Binder implements m {

        /**
         * Proxy for a remote IPhotosCallbacks binder. Its calls return as soon as the parcel is
         * handed off.
         */
        private static class a_2 implements m {
            private IBinder a;

            a_2(IBinder iBinder) {
                this.a = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            /**
             * Code 2 writes a presence flag and then the photo result. With no reply parcel there
             * is no readException, so exceptions thrown in the receiver's handler never reach this
             * caller.
             */
            @Override
            public void a(PlacePhotoResult placePhotoResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.places.internal.IPhotosCallbacks");
                    if (placePhotoResult != null) {
                        data.writeInt(1);
                        placePhotoResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // one-way call, no reply
                    this.a.transact(2, data, null, 1);
                } finally {
                    // One parcel is enough, since one-way calls get no reply.
                    data.recycle();
                }
            }

            /**
             * Code 3 uses the same layout as code 2, but for the metadata result.
             */
            @Override
            public void a(PlacePhotoMetadataResult placePhotoMetadataResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.places.internal.IPhotosCallbacks");
                    if (placePhotoMetadataResult != null) {
                        data.writeInt(1);
                        placePhotoMetadataResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // one-way call, no reply
                    this.a.transact(3, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * A null binder gives null. A local object that implements m is returned directly, and
         * anything else is wrapped in a_2.
         */
        public static m a(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.location.places.internal.IPhotosCallbacks");
            return (local == null || !(local instanceof m)) ? new a_2(iBinder) : (m) local;
        }

        /**
         * The stub is itself the binder, so handing it to the service hands over this object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Cases 2 and 3 write no writeNoException, because the proxy sends them one-way and reads
         * no reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Both start null, so a zero presence flag delivers null to the handler.
            PlacePhotoResult placePhotoResult = null;
            PlacePhotoMetadataResult placePhotoMetadataResult = null;
            switch (code) {
                case 2:
                    data.enforceInterface("com.google.android.gms.location.places.internal.IPhotosCallbacks");
                    if (data.readInt() != 0) {
                        placePhotoResult = PlacePhotoResult.CREATOR.createFromParcel(data);
                    }
                    a(placePhotoResult);
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.location.places.internal.IPhotosCallbacks");
                    if (data.readInt() != 0) {
                        placePhotoMetadataResult = PlacePhotoMetadataResult.CREATOR.createFromParcel(data);
                    }
                    a(placePhotoMetadataResult);
                    return true;
                case 1598968902:
                    // Binder.INTERFACE_TRANSACTION: report the interface descriptor
                    reply.writeString("com.google.android.gms.location.places.internal.IPhotosCallbacks");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void a(PlacePhotoResult placePhotoResult) throws RemoteException;

    void a(PlacePhotoMetadataResult placePhotoMetadataResult) throws RemoteException;
}
