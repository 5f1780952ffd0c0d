// Stand-in for the Play services AutocompletePredictionBuffer: the predictions of one search.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;

import java.util.List;

public class b extends com.google.android.gms.common.data.a<a> implements f {
    private final Status status;

    public b(Status status, List<? extends a> predictions) {
        super(predictions);
        this.status = status;
    }

    @Override
    public Status a() {
        return status;
    }
}
