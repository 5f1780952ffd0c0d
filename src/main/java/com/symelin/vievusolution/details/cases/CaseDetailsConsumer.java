package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.response.CaseFilesResponse;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds one CaseFilesResponse and hands it, with the given fragment, to
 * CaseDetailsActivity.setFragmentFiles.
 */
final class CaseDetailsConsumer implements com.a.a.a.c {
    private final CaseFilesResponse pair;

    private CaseDetailsConsumer(CaseFilesResponse pair) {
        this.pair = pair;
    }

    public static com.a.a.a.c create(CaseFilesResponse pair) {
        return new CaseDetailsConsumer(pair);
    }

    @Override
    @LambdaForm$Hidden
    public void a(Object fragment) {
        // The argument must be a CaseDetailsFragment, or the cast fails.
        CaseDetailsActivity.setFragmentFiles(pair, (CaseDetailsFragment) fragment);
    }
}
