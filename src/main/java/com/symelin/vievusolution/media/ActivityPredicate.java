package com.symelin.vievusolution.media;

/**
 * Tests an argument against the captured state with LiveViewState.matches. A non-LiveViewState
 * argument throws ClassCastException.
 */
final class ActivityPredicate implements com.a.a.a.e {

    private final LiveViewActivity.LiveViewState binder;

    private ActivityPredicate(LiveViewActivity.LiveViewState binder) {
        this.binder = binder;
    }

    public static com.a.a.a.e of(LiveViewActivity.LiveViewState binder) {
        return new ActivityPredicate(binder);
    }

    @Override
    public boolean a(Object o) {
        return LiveViewActivity.LiveViewState.matches(binder, (LiveViewActivity.LiveViewState) o);
    }
}
