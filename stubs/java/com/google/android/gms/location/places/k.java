// Stand-in for the Play services Places: the place Apis, served in this process by the place list
// service internal.PlaceListService.
package com.google.android.gms.location.places;

import com.google.android.gms.location.places.internal.PlaceListService;
import com.google.android.gms.location.places.internal.i;
import com.google.android.gms.location.places.internal.j;
import com.google.android.gms.location.places.internal.o;
import com.google.android.gms.location.places.internal.p;

public final class k {
    static {
        com.google.android.gms.common.internal.n.a(com.google.android.gms.location.places.internal.l.DESCRIPTOR, new PlaceListService());
    }

    /** GEO_DATA_API */
    public static final com.google.android.gms.common.api.a<l> c = new com.google.android.gms.common.api.a<>("Places.GEO_DATA_API", new j.a());
    /** PLACE_DETECTION_API */
    @SuppressWarnings("unchecked")
    public static final com.google.android.gms.common.api.a<l> d = new com.google.android.gms.common.api.a<l>("Places.PLACE_DETECTION_API", new p.a());
    /** GeoDataApi */
    public static final c e = new i();
    /** PlaceDetectionApi */
    public static final f f = new o();
}
