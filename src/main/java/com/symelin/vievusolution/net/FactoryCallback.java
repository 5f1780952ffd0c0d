/*
 * Builds the success event with a caller-supplied function from the requestId and the result, so
 * any GenericResponse subtype can be posted. Failure handling is inherited from BaseEventCallback.
 */
package com.symelin.vievusolution.net;

import com.symelin.vievusolution.response.GenericResponse;

import retrofit.client.Response;

public class FactoryCallback<TValue extends Object, TEvent extends GenericResponse<TValue>> extends BaseEventCallback<TValue> {

    private com.annimon.stream.function.BiFunction<Integer, TValue, TEvent> factory;

    public FactoryCallback(int requestId, com.annimon.stream.function.BiFunction<Integer, TValue, TEvent> factory) {
        super(requestId);
        this.factory = factory;
    }

    @Override
    public void success(TValue value, Response response) {
        de.greenrobot.event.EventBus.getDefault().post(factory.apply(requestId, value));
    }
}
