/*
 * Stateless singleton that loads a page of files by passing the filter map and callback straight
 * to the service's files call. FilterSource.loadPage supplies the service and the callback.
 */
package com.symelin.vievusolution.filtering.sources;

import com.symelin.vievusolution.net.SymelinService;

import java.util.Map;

import retrofit.Callback;

final class FileServiceCall implements FilterSource.ServiceCall {

    private static final FileServiceCall INSTANCE = new FileServiceCall();

    private FileServiceCall() {

    }

    public static FilterSource.ServiceCall getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(SymelinService service, Map filters, Callback callback) {
        service.files(filters, callback);
    }
}
