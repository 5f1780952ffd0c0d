package com.symelin.vievusolution.details;

/**
 * Passes a fragment to the activity's handleVideoBackPressed.
 */
final class ActivityFragmentConsumer implements com.a.a.a.c {
    private final BaseDetailsActivity activity;

    private ActivityFragmentConsumer(BaseDetailsActivity activity) {
        this.activity = activity;
    }

    public static com.a.a.a.c create(BaseDetailsActivity activity) {
        return new ActivityFragmentConsumer(activity);
    }

    @Override
    public void a(Object fragment) {
        // The argument must be a VideoPlayerFragment, or the cast throws.
        activity.handleVideoBackPressed((VideoPlayerFragment) fragment);
    }
}
