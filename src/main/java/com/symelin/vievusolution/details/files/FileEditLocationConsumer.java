package com.symelin.vievusolution.details.files;

import com.google.android.gms.maps.model.LatLng;

/**
 * Forwards a picked position to setVideoLocation; the result must be a LatLng or the cast throws.
 */
final class FileEditLocationConsumer implements com.a.a.a.c {
    private final FileEditFragment fragment;

    private FileEditLocationConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.a.a.a.c create(FileEditFragment fragment) {
        return new FileEditLocationConsumer(fragment);
    }

    @Override
    public void a(Object result) {
        fragment.setVideoLocation((LatLng) result);
    }
}
