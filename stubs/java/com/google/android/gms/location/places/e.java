// Stand-in for the Play services PlaceBuffer: the places of one lookup.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;

import java.util.List;

public class e extends com.google.android.gms.common.data.a<d> implements f {
    private final Status status;

    public e(Status status, List<? extends d> places) {
        super(places);
        this.status = status;
    }

    @Override
    public Status a() {
        return status;
    }
}
