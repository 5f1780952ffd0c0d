/*
 * Base for constraints on a domain object: it matches by filter key and then by a subclass-defined
 * value test, and shows the display name and value string, or empty text when the value is null.
 */
package com.symelin.vievusolution.filtering.constraint;

public abstract class ValueConstraint<T> extends Constraint<T> {
    public ValueConstraint(int itemId, String filterKey, T value, int titleResId) {
        super(itemId, filterKey, value, titleResId);
    }

    @Override
    public String getLabel() {
        return value != null ? getDisplayName() : "";
    }

    @Override
    protected boolean matches(Constraint other) {
        // Null filter keys compare equal here; a null value on this constraint matches only
        // another null value.
        return other != null
                && com.annimon.stream.Objects.equals(filterKey, other.filterKey)
                && (value != null ? matchesValue((T) other.value) : other.value == null);
    }

    protected abstract boolean matchesValue(T otherValue);

    @Override
    public String getSubtitle() {
        return value != null ? valueString() : "";
    }

    protected abstract String valueString();

    protected abstract String getDisplayName();
}
