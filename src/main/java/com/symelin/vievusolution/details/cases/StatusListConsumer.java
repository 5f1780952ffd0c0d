/*
 * Receives the case status list requested from CaseStatusCache and passes it to CaseEditFragment's
 * private populateCaseStatuses.
 */
package com.symelin.vievusolution.details.cases;

import java.util.List;

final class StatusListConsumer implements com.annimon.stream.function.Consumer {
    private final CaseEditFragment fragment;

    private StatusListConsumer(CaseEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.annimon.stream.function.Consumer create(CaseEditFragment fragment) {
        return new StatusListConsumer(fragment);
    }

    @Override
    public void accept(Object statuses) {
        // A null argument passes through unchanged and takes the fragment's failed-load branch.
        CaseEditFragment.populateCaseStatuses(fragment, (List) statuses);
    }
}
