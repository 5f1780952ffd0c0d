/*
 * Case filter constraint under key CaseIds: it matches another constraint when their case ids
 * compare equal, labels itself with the case name and uses the id as subtitle.
 */
package com.symelin.vievusolution.filtering.constraint;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Case;

public class CaseIdConstraint extends ValueConstraint<Case> {

    public CaseIdConstraint(Case value) {
        super(R.id.caseItem, "CaseIds", value, R.string.case_id_constraint);
    }

    @Override
    protected boolean matchesValue(Case otherValue) {
        // Reached only when this value is non-null, through ValueConstraint.matches.
        return value.getCaseId() == otherValue.getCaseId();
    }

    @Override
    protected String valueString() {
        return String.valueOf(value.getCaseId());
    }

    @Override
    protected String getDisplayName() {
        return value.getCaseName();
    }
}
