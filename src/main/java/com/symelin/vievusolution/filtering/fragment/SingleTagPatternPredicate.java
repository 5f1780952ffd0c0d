/*
 * Tests one Tag against a fixed regular expression by delegating to
 * TagConstraintFragment.matchesTag. create wraps the compiled Pattern so the same test can be
 * passed to stream filtering.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Tag;

import com.annimon.stream.function.Predicate;

import java.util.regex.Pattern;

final class SingleTagPatternPredicate implements Predicate {

    private final Pattern pattern;

    private SingleTagPatternPredicate(Pattern pattern) {
        this.pattern = pattern;
    }

    public static Predicate create(Pattern pattern) {
        return new SingleTagPatternPredicate(pattern);
    }

    @Override
    public boolean test(Object o) {
        // A non-Tag argument throws ClassCastException.
        return TagConstraintFragment.matchesTag(pattern, (Tag) o);
    }

}
