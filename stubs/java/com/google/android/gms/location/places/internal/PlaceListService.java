// Stand-in for the Play services places service: searches a small list of places. A search text
// matches a place when one word of its name or region starts with the text, ignoring case; the
// places inside the given bounds come first.
package com.google.android.gms.location.places.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Answers in this process from a fixed list of 17 places instead of Play services' remote place
 * data, and ignores the type filter and the client identity. Each prediction has an empty type
 * list and a distance of 0. A lookup whose count of found places differs from the count of ids
 * asked for gets a non-zero status, together with the places it did find; for example, asking for
 * "place-paris" and "place-oslo" returns Paris alone.
 */
public final class PlaceListService extends l.a {
    private static final int NOT_FOUND = 9012;

    private static final List<PlaceEntity> PLACES = Collections.unmodifiableList(java.util.Arrays.asList(
            new PlaceEntity("place-amsterdam", "Amsterdam", "Netherlands", new LatLng(52.3676, 4.9041)),
            new PlaceEntity("place-berlin", "Berlin", "Germany", new LatLng(52.52, 13.405)),
            new PlaceEntity("place-chicago", "Chicago", "Illinois, USA", new LatLng(41.8781, -87.6298)),
            new PlaceEntity("place-denver", "Denver", "Colorado, USA", new LatLng(39.7392, -104.9903)),
            new PlaceEntity("place-kansas-city", "Kansas City", "Missouri, USA", new LatLng(39.0997, -94.5786)),
            new PlaceEntity("place-london", "London", "United Kingdom", new LatLng(51.5074, -0.1278)),
            new PlaceEntity("place-los-angeles", "Los Angeles", "California, USA", new LatLng(34.0522, -118.2437)),
            new PlaceEntity("place-madrid", "Madrid", "Spain", new LatLng(40.4168, -3.7038)),
            new PlaceEntity("place-mexico-city", "Mexico City", "Mexico", new LatLng(19.4326, -99.1332)),
            new PlaceEntity("place-new-york", "New York", "New York, USA", new LatLng(40.7128, -74.006)),
            new PlaceEntity("place-paris", "Paris", "France", new LatLng(48.8566, 2.3522)),
            new PlaceEntity("place-rome", "Rome", "Italy", new LatLng(41.9028, 12.4964)),
            new PlaceEntity("place-san-francisco", "San Francisco", "California, USA", new LatLng(37.7749, -122.4194)),
            new PlaceEntity("place-seattle", "Seattle", "Washington, USA", new LatLng(47.6062, -122.3321)),
            new PlaceEntity("place-sydney", "Sydney", "New South Wales, Australia", new LatLng(-33.8688, 151.2093)),
            new PlaceEntity("place-tokyo", "Tokyo", "Japan", new LatLng(35.6762, 139.6503)),
            new PlaceEntity("place-toronto", "Toronto", "Ontario, Canada", new LatLng(43.6532, -79.3832))));

    /** Offset of the first word of text that starts with query, or -1. */
    private static int match(String text, String query) {
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        for (int offset = lowerText.indexOf(lowerQuery); offset >= 0; offset = lowerText.indexOf(lowerQuery, offset + 1)) {
            if (offset == 0 || !Character.isLetterOrDigit(lowerText.charAt(offset - 1))) {
                return offset;
            }
        }
        return -1;
    }

    private static List<zza.zza_2> matched(int offset, int length) {
        List<zza.zza_2> list = new ArrayList<>();
        if (offset >= 0) {
            list.add(new zza.zza_2(0, offset, length));
        }
        return list;
    }

    @Override
    public void a(String query, LatLngBounds bounds, AutocompleteFilter filter, zzz clientIdentity, com.google.android.gms.location.places.w callback) {
        String text = query.trim();
        List<zza> inside = new ArrayList<>();
        List<zza> outside = new ArrayList<>();
        if (!text.isEmpty()) {
            for (PlaceEntity place : PLACES) {
                String name = place.c().toString();
                String region = place.d().toString();
                String description = name + ", " + region;
                int inName = match(name, text);
                int inRegion = match(region, text);
                if (inName < 0 && inRegion < 0) {
                    continue;
                }
                int inDescription = inName >= 0 ? inName : name.length() + 2 + inRegion;
                zza prediction = new zza(0, description, Collections.<Integer>emptyList(), 0, place.a(),
                        matched(inDescription, text.length()), name, matched(inName, text.length()), region, matched(inRegion, text.length()));
                (bounds != null && bounds.a(place.b()) ? inside : outside).add(prediction);
            }
        }
        inside.addAll(outside);
        callback.a(new com.google.android.gms.location.places.b(new Status(0), inside));
    }

    @Override
    public void b(List<String> placeIds, zzz clientIdentity, com.google.android.gms.location.places.w callback) {
        List<PlaceEntity> found = new ArrayList<>();
        for (String id : placeIds) {
            for (PlaceEntity place : PLACES) {
                if (place.a().equals(id)) {
                    found.add(place);
                }
            }
        }
        Status status = new Status(found.size() == placeIds.size() ? 0 : NOT_FOUND);
        callback.a(new com.google.android.gms.location.places.e(status, found));
    }
}
