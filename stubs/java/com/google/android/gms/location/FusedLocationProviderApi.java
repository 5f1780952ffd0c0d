// Stand-in for the Play services FusedLocationProviderApi, served by the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<Object, LocationListener> registrations = new HashMap<>();

    static LocationManager locationManager(com.google.android.gms.common.api.c client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** getLastLocation: the newest last-known fix of the enabled providers, or null. */
    public Location a(com.google.android.gms.common.api.c client) {
        LocationManager manager = locationManager(client);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // A missing location permission gives null here; the Play services call throws
                // SecurityException instead.
                return null;
            }
        }
        return best;
    }

    /** requestLocationUpdates */
    public void a(com.google.android.gms.common.api.c client, final LocationRequest request, final c callback, Looper looper) {
        final LocationManager manager = locationManager(client);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!manager.isProviderEnabled(provider)) {
            new Handler(looper).post(() -> callback.a(new LocationAvailability(false)));
            return;
        }
        LocationListener listener = new LocationListener() {
            private int updates;

            @Override
            public void onLocationChanged(Location location) {
                if (++updates >= request.numUpdates) {
                    manager.removeUpdates(this);
                    synchronized (registrations) {
                        registrations.remove(callback);
                    }
                }
                callback.a(new LocationResult(Collections.singletonList(location)));
            }
        };
        try {
            manager.requestLocationUpdates(provider, request.interval, 0, listener, looper);
            synchronized (registrations) {
                registrations.put(callback, listener);
            }
        } catch (SecurityException e) {
            // A missing permission is reported here as unavailable location, whereas the Play
            // services call throws SecurityException.
            new Handler(looper).post(() -> callback.a(new LocationAvailability(false)));
        }
    }

    /** removeLocationUpdates: stops the updates requested for that listener, if any. */
    public void a(com.google.android.gms.common.api.c client, d listener) {
        LocationListener registered;
        synchronized (registrations) {
            registered = registrations.remove(listener);
        }
        if (registered != null) {
            locationManager(client).removeUpdates(registered);
        }
    }
}
