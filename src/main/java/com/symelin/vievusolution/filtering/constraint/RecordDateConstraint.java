/*
 * Recording-date constraint that picks key RecordDateFrom or RecordDateTo, with the matching
 * title, from the wrapper's isStartDate flag.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.DateWrapper;

public class RecordDateConstraint extends DateConstraint {
    public RecordDateConstraint(DateWrapper value) {
        super(R.id.recordingDateItem, null, value, 0);
        // A start date gives RecordDateFrom; any other wrapper gives RecordDateTo.
        if (value.isStartDate()) {
            this.filterKey = "RecordDateFrom";
            this.titleResId = R.string.record_date_from_constraint;
        } else {
            this.filterKey = "RecordDateTo";
            this.titleResId = R.string.record_date_to_constraint;
        }
    }
}
