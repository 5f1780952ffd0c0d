// Stand-in for the Play services GoogleMap: forwards to the stand-in map maps.a.b.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class c {
    private final com.google.android.gms.maps.a.b map;
    /**
     * These settings are only stored here and never reach the map view, whereas the real map
     * applies them.
     */
    private final UiSettings uiSettings = new UiSettings();

    public c(com.google.android.gms.maps.a.b map) {
        this.map = map;
    }

    public UiSettings a() {
        return uiSettings;
    }

    public com.google.android.gms.maps.model.c a(MarkerOptions options) {
        return map.a(options);
    }

    /** moveCamera */
    public void a(a_2 update) {
        map.a((CameraPosition) com.google.android.gms.a.d.a(update.a()));
    }

    /** animateCamera: the stand-in map moves at once. */
    public void b(a_2 update) {
        map.a((CameraPosition) com.google.android.gms.a.d.a(update.a()));
    }

    public void a(a listener) {
        map.a(listener);
    }

    public void a(b listener) {
        map.a(listener);
    }

    /** OnMapClickListener */
    public interface a {
        void a(LatLng latLng);
    }

    /** OnMarkerDragListener: start, drag, end. */
    public interface b {
        void a(com.google.android.gms.maps.model.c marker);

        void b(com.google.android.gms.maps.model.c marker);

        void c(com.google.android.gms.maps.model.c marker);
    }
}
