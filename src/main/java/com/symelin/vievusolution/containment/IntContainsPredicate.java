/*
 * Holds one int and implements IntPredicate by handing it to IntContainment.contains; instances
 * come only from create, since the constructor is private.
 */
package com.symelin.vievusolution.containment;

final class IntContainsPredicate implements IntContainment.IntPredicate {

    private final int value;

    private IntContainsPredicate(int value) {
        this.value = value;
    }

    public static IntContainment.IntPredicate create(int value) {
        return new IntContainsPredicate(value);
    }

    @Override
    public boolean test(int[] target) {
        return IntContainment.contains(value, target);
    }
}
