/*
 * Incident date constraint whose filter key and title depend on whether the wrapped date starts or
 * ends the range.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.DateWrapper;

public class IncidentDateConstraint extends DateConstraint {
    public IncidentDateConstraint(DateWrapper value) {
        // Super gets null and 0 because key and title are only known after reading isStartDate; a
        // null value throws there.
        super(R.id.incidentDateItem, null, value, 0);
        if (value.isStartDate()) {
            this.filterKey = "IncidentDateFrom";
            this.titleResId = R.string.incident_date_from_constraint;
        } else {
            this.filterKey = "IncidentDateTo";
            this.titleResId = R.string.incident_date_to_constraint;
        }
    }
}
