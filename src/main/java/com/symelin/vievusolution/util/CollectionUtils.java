package com.symelin.vievusolution.util;

import com.annimon.stream.function.Predicate;

import java.util.Collection;

public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Returns the index of the first element equal to value, or -1.
     */
    public static int indexOf(int[] array, int value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == value) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the first element the predicate accepts, or -1.
     */
    public static <T> int indexOf(Collection<T> collection, Predicate<? super T> predicate) {
        if (collection != null) {
            int i = 0;
            for (T item : collection) {
                if (predicate.test(item)) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }
}
