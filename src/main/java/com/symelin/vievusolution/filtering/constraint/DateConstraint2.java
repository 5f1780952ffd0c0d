package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.bean.DateWrapper;

/**
 * Upload date constraint whose key and title depend on whether it is the start or the end date.
 */
public class DateConstraint2 extends DateConstraint {

    public DateConstraint2(DateWrapper dateWrapper) {
        // Key and title are placeholders here and are overwritten below, depending on whether this
        // is the start or the end date.
        super(2131558416, null, dateWrapper, 0);

        if (dateWrapper.isStartDate()) {
            filterKey = "UploadDateFrom";
            titleResId = 2131165365;
        } else {
            filterKey = "UploadDateTo";
            titleResId = 2131165366;
        }
    }

}
