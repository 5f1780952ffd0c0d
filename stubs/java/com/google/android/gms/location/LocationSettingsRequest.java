// Stand-in for the Play services LocationSettingsRequest: the requests whose settings are checked.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the requests; the library's also carries always-show and BLE flags.
 */
public final class LocationSettingsRequest {
    final List<LocationRequest> requests;

    LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    /** Builder */
    public static final class a {
        private final List<LocationRequest> requests = new ArrayList<>();

        public a a(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public LocationSettingsRequest a() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}
