/*
 * Raw-typed singleton comparator that casts both arguments to RecordingIndex and orders them
 * through CameraClient.compareByStartTime. Elements of any other type throw ClassCastException.
 */
package com.symelin.vievusolution;

import com.symelin.vievusolution.recording.RecordingIndex;

import java.util.Comparator;

final class RecordingStartComparator implements Comparator {
    private static final Comparator INSTANCE = new RecordingStartComparator();

    private RecordingStartComparator() {
        // Prevent instantiation
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return CameraClient.compareByStartTime((RecordingIndex) lhs, (RecordingIndex) rhs);
    }
}
