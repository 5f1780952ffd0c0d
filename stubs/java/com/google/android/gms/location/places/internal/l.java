// Stand-in for the Play services IGooglePlacesService. The only service is the in-process
// PlaceListService, so a binder is always resolved to its local interface.
package com.google.android.gms.location.places.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public interface l extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.location.places.internal.IGooglePlacesService";

    /** getAutocompletePredictions */
    void a(String query, LatLngBounds bounds, AutocompleteFilter filter, zzz clientIdentity, com.google.android.gms.location.places.w callback);

    /** getPlaceById */
    void b(List<String> placeIds, zzz clientIdentity, com.google.android.gms.location.places.w callback);

    abstract class a extends Binder implements l {
        protected a() {
            attachInterface(this, DESCRIPTOR);
        }

        public static l a(IBinder binder) {
            return binder == null ? null : (l) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
