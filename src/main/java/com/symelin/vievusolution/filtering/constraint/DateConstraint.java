/*
 * Base for date-range constraints on a DateWrapper: the label formats the date with the long
 * date-time format and the subtitle with the UTC ISO format.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.bean.DateWrapper;
import com.symelin.vievusolution.util.DateFormats;

public abstract class DateConstraint extends Constraint<DateWrapper> {

    public DateConstraint(int itemId, String filterKey, DateWrapper value, int titleResId) {
        super(itemId, filterKey, value, titleResId);
    }

    @Override
    public String getLabel() {
        // No null guard, unlike Constraint.getLabel; a null value throws.
        return DateFormats.longDateTimeFormat.format(value.getDate());
    }

    @Override
    public String getSubtitle() {
        return DateFormats.UtcDateFormats.isoFormat.format(value.getDate());
    }
}
