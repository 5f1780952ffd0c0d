/*
 * Matches a CaseStatus by exact name, and CaseEditFragment uses it to find the spinner position of
 * the case's current status.
 */
package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.bean.CaseStatus;


final class StatusNamePredicate implements com.annimon.stream.function.Predicate {
    private final String statusName;

    private StatusNamePredicate(String statusName) {
        this.statusName = statusName;
    }

    public static com.annimon.stream.function.Predicate create(String statusName) {
        return new StatusNamePredicate(statusName);
    }

    @Override
    public boolean test(Object status) {
        // Delegates to matchesStatusName, so the captured name must be non-null.
        return CaseEditFragment.matchesStatusName(statusName, (CaseStatus) status);
    }
}
