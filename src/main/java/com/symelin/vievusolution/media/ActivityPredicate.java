package com.symelin.vievusolution.media;

/**
 * Tests an argument against the captured state with LiveViewState.matches. A non-LiveViewState
 * argument throws ClassCastException.
 */
final class ActivityPredicate implements com.annimon.stream.function.Predicate {

    private final LiveViewActivity.LiveViewState binder;

    private ActivityPredicate(LiveViewActivity.LiveViewState binder) {
        this.binder = binder;
    }

    public static com.annimon.stream.function.Predicate of(LiveViewActivity.LiveViewState binder) {
        return new ActivityPredicate(binder);
    }

    @Override
    public boolean test(Object o) {
        return binder.matches((LiveViewActivity.LiveViewState) o);
    }
}
