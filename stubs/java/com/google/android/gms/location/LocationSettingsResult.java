// Stand-in for the Play services LocationSettingsResult.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;

/**
 * Carries no LocationSettingsStates, unlike the library class.
 */
public final class LocationSettingsResult implements f {
    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status a() {
        return status;
    }
}
