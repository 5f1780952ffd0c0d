package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.DateWrapper;

/**
 * Upload date constraint whose key and title depend on whether it is the start or the end date.
 */
public class UploadDateConstraint extends DateConstraint {

    public UploadDateConstraint(DateWrapper dateWrapper) {
        // Key and title are placeholders here and are overwritten below, depending on whether this
        // is the start or the end date.
        super(R.id.uploadDateItem, null, dateWrapper, 0);

        if (dateWrapper.isStartDate()) {
            filterKey = "UploadDateFrom";
            titleResId = R.string.upload_date_from_constraint;
        } else {
            filterKey = "UploadDateTo";
            titleResId = R.string.upload_date_to_constraint;
        }
    }

}
