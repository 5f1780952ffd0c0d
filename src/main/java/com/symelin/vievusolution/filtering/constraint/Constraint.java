/*
 * Base filter constraint pairing a value with an item id, filter key and title resource; findMatch
 * uses ConstraintMatcher to call matches on this constraint for each candidate, and subclasses
 * override matching and the label and subtitle text.
 */
package com.symelin.vievusolution.filtering.constraint;

import java.util.Collection;

public class Constraint<T> {
    protected int itemId;
    protected String filterKey;
    protected T value;
    protected int titleResId;

    public Constraint(int itemId, String filterKey, T value, int titleResId) {
        this.itemId = itemId;
        this.filterKey = filterKey;
        this.value = value;
        this.titleResId = titleResId;
    }

    // Returns the first constraint in the collection that matches this one, or null.
    public Constraint findMatch(Collection<Constraint> constraints) {
        com.annimon.stream.Optional result = com.annimon.stream.Stream.of(constraints).filter(ConstraintMatcher.create(this)).findFirst();
        return result.isPresent() ? (Constraint) result.get() : null;
    }

    public String getLabel() {
        return value != null ? value.toString() : "";
    }

    /**
     * Equal filter keys alone make a match here, whatever the values; a null filter key on this
     * constraint throws.
     */
    protected boolean matches(Constraint other) {
        return other != null
                && getFilterKey().equals(other.getFilterKey());
    }

    public String getSubtitle() {
        return getLabel();
    }

    public int getItemId() {
        return itemId;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
