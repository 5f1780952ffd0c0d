/*
 * Wraps a LiveViewState as a raw stream Predicate whose test asks the held state whether it
 * matches each element.
 */
package com.symelin.vievusolution.media;

final class LiveViewStatePredicate implements com.annimon.stream.function.Predicate {

    private final LiveViewActivity.LiveViewState state;

    private LiveViewStatePredicate(LiveViewActivity.LiveViewState state) {
        this.state = state;
    }

    public static com.annimon.stream.function.Predicate of(LiveViewActivity.LiveViewState state) {
        return new LiveViewStatePredicate(state);
    }

    @Override
    public boolean test(Object other) {
        // Elements that are not a LiveViewState make this cast throw ClassCastException.
        return state.matches((LiveViewActivity.LiveViewState) other);
    }
}
