/*
 * Constraint on case status under key StatusIds, compared by status id; the label is the status
 * name and the subtitle its id.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.CaseStatus;

public class CaseStatusConstraint extends ValueConstraint<CaseStatus> {
    public CaseStatusConstraint(CaseStatus value) {
        super(R.id.caseStatusItem, "StatusIds", value, R.string.case_status_constraint);
    }

    @Override
    protected boolean matchesValue(CaseStatus otherValue) {
        // Two statuses with the same id match even if their names differ, since only
        // getCaseStatusId is compared.
        return value.getCaseStatusId() == otherValue.getCaseStatusId();
    }

    @Override
    protected String valueString() {
        return String.valueOf(value.getCaseStatusId());
    }

    @Override
    protected String getDisplayName() {
        return value.getName();
    }
}
