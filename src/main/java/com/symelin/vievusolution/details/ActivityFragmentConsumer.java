/*
 * Lets a stream pipeline hand a fragment to the details activity's video back-press handling.
 */
package com.symelin.vievusolution.details;

final class ActivityFragmentConsumer implements com.annimon.stream.function.Consumer {
    private final BaseDetailsActivity activity;

    private ActivityFragmentConsumer(BaseDetailsActivity activity) {
        this.activity = activity;
    }

    public static com.annimon.stream.function.Consumer create(BaseDetailsActivity activity) {
        return new ActivityFragmentConsumer(activity);
    }

    @Override
    public void accept(Object fragment) {
        // Any element that is not a VideoPlayerFragment throws ClassCastException here.
        activity.handleVideoBackPressed((VideoPlayerFragment) fragment);
    }
}
