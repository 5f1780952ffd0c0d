package com.symelin.vievusolution.details.cases;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

final class StatusListConsumer implements com.a.a.a.c {
    private final CaseEditFragment fragment;

    private StatusListConsumer(CaseEditFragment fragment) {
        this.fragment = fragment;
    }

    public static com.a.a.a.c create(CaseEditFragment fragment) {
        return new StatusListConsumer(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void a(Object statuses) {
        // The value is cast to List. A null value passes through and sends populateCaseStatuses
        // down its failure path.
        CaseEditFragment.access$900(fragment, (List) statuses);
    }
}
