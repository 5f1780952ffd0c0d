package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.bean.CaseStatus;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Matches a CaseStatus whose name equals the captured name exactly. The edit form uses it to find
 * the case's status in the list.
 */
final class StatusNamePredicate implements com.a.a.a.e {
    private final String statusName;

    private StatusNamePredicate(String statusName) {
        this.statusName = statusName;
    }

    public static com.a.a.a.e create(String statusName) {
        return new StatusNamePredicate(statusName);
    }

    @Override
    @LambdaForm$Hidden
    public boolean a(Object status) {
        return CaseEditFragment.matchesStatusName(statusName, (CaseStatus) status);
    }
}
