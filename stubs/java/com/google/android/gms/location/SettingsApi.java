// Stand-in for the Play services SettingsApi: the settings are met when a location provider is
// enabled; otherwise the status is 8502 (settings change unavailable).
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.Status;

public final class SettingsApi {
    /** checkLocationSettings */
    public com.google.android.gms.common.api.d<LocationSettingsResult> a(com.google.android.gms.common.api.c client, LocationSettingsRequest request) {
        LocationManager manager = FusedLocationProviderApi.locationManager(client);
        boolean met = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        com.google.android.gms.common.api.b<LocationSettingsResult> result = new com.google.android.gms.common.api.b<LocationSettingsResult>(e.a, client) {
            @Override
            protected void b(com.google.android.gms.common.api.a.c apiClient) {
            }

            @Override
            protected LocationSettingsResult a(Status status) {
                return new LocationSettingsResult(status);
            }
        };
        result.c(new LocationSettingsResult(new Status(met ? 0 : 8502)));
        return result;
    }
}
