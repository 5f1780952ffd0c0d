/*
 * Stateless singleton that loads a page of cases by passing the filter map and callback straight
 * to the service's cases call. FilterSource.loadPage supplies the service and the callback.
 */
package com.symelin.vievusolution.filtering.sources;

import com.symelin.vievusolution.net.SymelinService;

import java.util.Map;

import retrofit.Callback;

final class CaseServiceCall implements FilterSource.ServiceCall {

    private static final CaseServiceCall INSTANCE = new CaseServiceCall();

    private CaseServiceCall() {

    }

    public static FilterSource.ServiceCall getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(SymelinService service, Map filters, Callback callback) {
        service.cases(filters, callback);
    }
}
