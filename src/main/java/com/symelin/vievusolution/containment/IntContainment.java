/*
 * Builds int membership checks. containing(value) wraps a value in a predicate whose test, isIn
 * and contains all report whether that value occurs among the given ints, where an indexOf result
 * of -1 means it is absent.
 */
package com.symelin.vievusolution.containment;

import com.symelin.vievusolution.util.CollectionUtils;

public class IntContainment {
    public static IntPredicate containing(final int value) {
        return IntContainsPredicate.create(value);
    }

    public interface IntPredicate {
        boolean test(int... ints);

        default boolean isIn(int... ints) { return test(ints); }

        default boolean contains(int... ints) { return test(ints); }
    }

    static boolean contains(int value, int[] target) {
        return CollectionUtils.indexOf(target, value) != -1;
    }
}
