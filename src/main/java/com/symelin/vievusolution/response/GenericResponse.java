/*
 * Response with a status code and a typed payload. The one-argument constructor uses status 0.
 */
package com.symelin.vievusolution.response;

public class GenericResponse<T> extends BaseResponse {
    protected T payload;

    public GenericResponse(T payload) {
        this(0, payload);
    }

    public GenericResponse(int statusCode, T payload) {
        super(statusCode);
        this.payload = payload;
    }

    /**
     * Requires an exact class match, so a subclass of clazz or a null payload gives false.
     */
    public boolean isPayloadOfType(Class<?> clazz) {
        return payload != null && payload.getClass() == clazz;
    }

    public T getPayload() {
        return payload;
    }
}
