/*
 * Adapts a case files response into a stream Consumer, so code that holds the response can deliver
 * it to a CaseDetailsFragment that is supplied later.
 */
package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.response.CaseFilesResponse;

import java.util.List;


/**
 * Holds one CaseFilesResponse and hands its file list to the given fragment's setFiles.
 */
final class CaseDetailsConsumer implements com.annimon.stream.function.Consumer {
    private final CaseFilesResponse response;

    private CaseDetailsConsumer(CaseFilesResponse response) {
        this.response = response;
    }

    public static com.annimon.stream.function.Consumer create(CaseFilesResponse response) {
        return new CaseDetailsConsumer(response);
    }

    /**
     * The argument must be a CaseDetailsFragment and the payload must be a List, or the casts fail
     * with a ClassCastException.
     */
    @Override
    public void accept(Object fragment) {
        ((CaseDetailsFragment) fragment).setFiles((List) response.getPayload());
    }
}
