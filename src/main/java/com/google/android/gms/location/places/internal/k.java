/*
 * Defines the Binder contract for six place-detection requests. The proxy a_2 writes each call's
 * arguments into a Parcel and sends a blocking transaction with a fixed code from 2 to 7. The stub
 * a reads them back in its onTransact and calls the matching abstract method. Before each
 * Parcelable argument an int flag of 1 or 0 is written, so null arguments survive the trip. The
 * callback goes last, as a strong binder. Both sides must agree on every code and on the field
 * order, because the parcel carries only positions, not names.
 */
package com.google.android.gms.location.places.internal;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.PlaceReport;
import com.google.android.gms.location.places.zzf;
import com.google.android.gms.location.places.zzm;

/**
 * Six requests a caller sends to the place-detection service. Each takes clientIdentity and a
 * callback of type n, and four of them also carry a PendingIntent.
 */
public interface k extends IInterface {

    /**
     * Receiving side. A subclass supplies the six methods and asBinder, which this class leaves
     * abstract. onTransact unpacks each incoming parcel into a call to one of those methods.
     */
    public static abstract class a extends Binder implements k {

        /**
         * Sending side. Wraps a remote IBinder and turns each method call into one synchronous
         * transaction on it.
         */
        private static class a_2 implements k {
            /**
             * The binder that every call is transacted on. asBinder also returns it, so the proxy
             * can be passed on as a binder.
             */
            private IBinder a;

            a_2(IBinder iBinder) {
                this.a = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            /**
             * Code 6. Writes the token, a flag plus the PlaceFilter, a flag plus clientIdentity,
             * then the callback binder, and stub case 6 reads them in this exact order. For
             * example, a null filter with a non-null identity writes the ints 0 then 1, followed
             * by the identity's fields.
             */
            @Override
            public void a(PlaceFilter placeFilter, zzz clientIdentity, n placeDetectionCallback) throws RemoteException {
                // Stays null when no callback is given, so writeStrongBinder sends a null binder
                // instead of calling asBinder on null.
                IBinder iBinder = null;
                // Both parcels come from Parcel's pool and go back to it in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The stub's enforceInterface checks this token first, and a mismatch fails
                    // the call before any argument is read.
                    data.writeInterfaceToken("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (placeFilter != null) {
                        // 1 marks a present object and 0 a null one. The receiver reads this int
                        // before it decides whether to unparcel anything.
                        data.writeInt(1);
                        placeFilter.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (clientIdentity != null) {
                        data.writeInt(1);
                        clientIdentity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (placeDetectionCallback != null) {
                        iBinder = placeDetectionCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // Flags of 0 make this a blocking call that waits until the stub has filled
                    // reply.
                    this.a.transact(6, data, reply, 0);
                    // Rethrows an exception the stub recorded in reply. If the stub wrote
                    // writeNoException, this returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7. Same layout as the PlaceFilter call, with a PlaceReport as the first flagged
             * object.
             */
            @Override
            public void a(PlaceReport placeReport, zzz clientIdentity, n placeDetectionCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (placeReport != null) {
                        data.writeInt(1);
                        placeReport.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (clientIdentity != null) {
                        data.writeInt(1);
                        clientIdentity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (placeDetectionCallback != null) {
                        iBinder = placeDetectionCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.a.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 5. Writes the identity, then the PendingIntent, then the callback. Its
             * parameter list matches the code 3 method, so only the name b and the code tell the
             * two apart.
             */
            @Override
            public void b(zzz clientIdentity, PendingIntent pendingIntent, n placeDetectionCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (clientIdentity != null) {
                        data.writeInt(1);
                        clientIdentity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (pendingIntent != null) {
                        data.writeInt(1);
                        pendingIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (placeDetectionCallback != null) {
                        iBinder = placeDetectionCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.a.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 3. Same wire layout as b, so swapping 3 and 5 here or in onTransact would
             * quietly route each request to the other's handler.
             */
            @Override
            public void a(zzz clientIdentity, PendingIntent pendingIntent, n placeDetectionCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (clientIdentity != null) {
                        data.writeInt(1);
                        clientIdentity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (pendingIntent != null) {
                        data.writeInt(1);
                        pendingIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (placeDetectionCallback != null) {
                        iBinder = placeDetectionCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.a.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 4. Writes three flagged objects (request, identity, PendingIntent) and then the
             * callback, and stub case 4 reads them back in that order.
             */
            @Override
            public void a(zzf request, zzz clientIdentity, PendingIntent pendingIntent, n placeDetectionCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (clientIdentity != null) {
                        data.writeInt(1);
                        clientIdentity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (pendingIntent != null) {
                        data.writeInt(1);
                        pendingIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (placeDetectionCallback != null) {
                        iBinder = placeDetectionCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.a.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 2. Same four-argument layout as the code 4 call, with the first object read
             * back through zzm.CREATOR.
             */
            @Override
            public void a(zzm nearbyAlertRequest, zzz clientIdentity, PendingIntent pendingIntent, n placeDetectionCallback) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (nearbyAlertRequest != null) {
                        data.writeInt(1);
                        nearbyAlertRequest.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (clientIdentity != null) {
                        data.writeInt(1);
                        clientIdentity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (pendingIntent != null) {
                        data.writeInt(1);
                        pendingIntent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (placeDetectionCallback != null) {
                        iBinder = placeDetectionCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    this.a.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Turns a binder into k. A null binder gives null. A same-process object that implements k
         * is returned as is, with no parcelling. Anything else, including a remote binder, is
         * wrapped in a_2.
         */
        public static k a(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
            return (local == null || !(local instanceof k)) ? new a_2(iBinder) : (k) local;
        }

        /**
         * Dispatches on the transaction code. Each case must read fields in the order the proxy
         * wrote them, and it returns true once the call has been handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The request objects start null and are replaced only when their flag is nonzero, so
            // a flag of 0 reaches the handler as null.
            zzm nearbyAlertRequest = null;
            zzz clientIdentity;
            PendingIntent pendingIntent;
            switch (code) {
                case 2:
                    // Throws before reading anything if the caller's token is not this descriptor.
                    data.enforceInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (data.readInt() != 0) {
                        nearbyAlertRequest = zzm.CREATOR.createFromParcel(data);
                    }
                    if (data.readInt() != 0) {
                        clientIdentity = zzz.CREATOR.createFromParcel(data);
                    } else {
                        clientIdentity = null;
                    }
                    if (data.readInt() != 0) {
                        pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        pendingIntent = null;
                    }
                    // The callback binder is read last, matching the proxy's final
                    // writeStrongBinder.
                    a(nearbyAlertRequest, clientIdentity, pendingIntent, n.a.a(data.readStrongBinder()));
                    // Reached only when the handler returns normally, and it lets the proxy's
                    // readException return without throwing.
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (data.readInt() != 0) {
                        clientIdentity = zzz.CREATOR.createFromParcel(data);
                    } else {
                        clientIdentity = null;
                    }
                    if (data.readInt() != 0) {
                        pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        pendingIntent = null;
                    }
                    a(clientIdentity, pendingIntent, n.a.a(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    com.google.android.gms.location.places.zzf request = null;
                    data.enforceInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (data.readInt() != 0) {
                        request = com.google.android.gms.location.places.zzf.CREATOR.createFromParcel(data);
                    }
                    if (data.readInt() != 0) {
                        clientIdentity = zzz.CREATOR.createFromParcel(data);
                    } else {
                        clientIdentity = null;
                    }
                    if (data.readInt() != 0) {
                        pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        pendingIntent = null;
                    }
                    a(request, clientIdentity, pendingIntent, n.a.a(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (data.readInt() != 0) {
                        clientIdentity = zzz.CREATOR.createFromParcel(data);
                    } else {
                        clientIdentity = null;
                    }
                    if (data.readInt() != 0) {
                        pendingIntent = PendingIntent.CREATOR.createFromParcel(data);
                    } else {
                        pendingIntent = null;
                    }
                    b(clientIdentity, pendingIntent, n.a.a(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Codes 6 and 7 carry no PendingIntent, so only two flagged objects come before
                // the binder.
                case 6:
                    PlaceFilter placeFilter = null;
                    data.enforceInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (data.readInt() != 0) {
                        placeFilter = PlaceFilter.CREATOR.createFromParcel(data);
                    }
                    if (data.readInt() != 0) {
                        clientIdentity = zzz.CREATOR.createFromParcel(data);
                    } else {
                        clientIdentity = null;
                    }
                    a(placeFilter, clientIdentity, n.a.a(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 7:
                    PlaceReport placeReport = null;
                    data.enforceInterface("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    if (data.readInt() != 0) {
                        placeReport = PlaceReport.CREATOR.createFromParcel(data);
                    }
                    if (data.readInt() != 0) {
                        clientIdentity = zzz.CREATOR.createFromParcel(data);
                    } else {
                        clientIdentity = null;
                    }
                    a(placeReport, clientIdentity, n.a.a(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // Binder.INTERFACE_TRANSACTION: report the interface descriptor
                    reply.writeString("com.google.android.gms.location.places.internal.IGooglePlaceDetectionService");
                    return true;
                // Other codes go to Binder.onTransact, which returns false for codes it does not
                // recognise.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * The proxy sends this as code 6.
     */
    void a(PlaceFilter placeFilter, zzz clientIdentity, n placeDetectionCallback) throws RemoteException;

    /**
     * The proxy sends this as code 7.
     */
    void a(PlaceReport placeReport, zzz clientIdentity, n placeDetectionCallback) throws RemoteException;

    /**
     * The proxy sends this as code 5.
     */
    void b(zzz clientIdentity, PendingIntent pendingIntent, n placeDetectionCallback) throws RemoteException;

    /**
     * The proxy sends this as code 3.
     */
    void a(zzz clientIdentity, PendingIntent pendingIntent, n placeDetectionCallback) throws RemoteException;

    /**
     * The proxy sends this as code 4.
     */
    void a(com.google.android.gms.location.places.zzf request, zzz clientIdentity, PendingIntent pendingIntent, n placeDetectionCallback) throws RemoteException;

    /**
     * The proxy sends this as code 2.
     */
    void a(zzm nearbyAlertRequest, zzz clientIdentity, PendingIntent pendingIntent, n placeDetectionCallback) throws RemoteException;
}
