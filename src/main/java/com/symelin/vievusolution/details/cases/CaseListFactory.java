/*
 * Stateless singleton stream BiFunction that combines a status code and a file list into a new
 * CaseFilesResponse.
 */
package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.response.CaseFilesResponse;

import java.util.List;

final class CaseListFactory implements com.annimon.stream.function.BiFunction {
    private static final CaseListFactory INSTANCE = new CaseListFactory();

    private CaseListFactory() {
    }

    public static com.annimon.stream.function.BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object statusCode, Object files) {
        return new CaseFilesResponse((Integer) statusCode, (List) files);
    }

}
