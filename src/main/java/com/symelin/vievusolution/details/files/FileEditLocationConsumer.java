/*
 * Stream Consumer that casts each result to LatLng and hands it to
 * FileEditFragment.setVideoLocation. Each instance is bound to one fragment and keeps it
 * referenced for as long as the instance lives.
 */
package com.symelin.vievusolution.details.files;

import com.google.android.gms.maps.model.LatLng;

final class FileEditLocationConsumer implements com.annimon.stream.function.Consumer {
    private final FileEditFragment fragment;

    private FileEditLocationConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.annimon.stream.function.Consumer create(FileEditFragment fragment) {
        return new FileEditLocationConsumer(fragment);
    }

    @Override
    public void accept(Object result) {
        fragment.setVideoLocation((LatLng) result);
    }
}
