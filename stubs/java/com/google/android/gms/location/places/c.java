// Stand-in for the Play services GeoDataApi.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Declares only two of GeoDataApi's query methods.
 */
public interface c {
    /** getAutocompletePredictions */
    com.google.android.gms.common.api.d<b> a(com.google.android.gms.common.api.c client, String query, LatLngBounds bounds, AutocompleteFilter filter);

    /** getPlaceById */
    com.google.android.gms.common.api.d<e> a(com.google.android.gms.common.api.c client, String... placeIds);
}
