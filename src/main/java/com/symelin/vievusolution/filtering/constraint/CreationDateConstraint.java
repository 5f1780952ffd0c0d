package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.DateWrapper;

public class CreationDateConstraint extends DateConstraint {
    public CreationDateConstraint(DateWrapper value) {
        // The null key and zero title are placeholders that both branches overwrite; the value
        // must not be null.
        super(R.id.creationDateItem, null, value, 0);
        // Key and title depend on which end of the date range the value marks.
        if (value.isStartDate()) {
            this.filterKey = "CreationDateFrom";
            this.titleResId = R.string.creation_date_from_constraint;
        } else {
            this.filterKey = "CreationDateTo";
            this.titleResId = R.string.creation_date_to_constraint;
        }
    }
}
