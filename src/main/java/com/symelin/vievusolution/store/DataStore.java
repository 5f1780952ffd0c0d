/*
 * Base for stores that fetch a value and hand it to waiting consumers. request delivers a held
 * value at once. Otherwise it queues the consumer, registers the store on the default EventBus,
 * and calls fetchRemote with a callback tagged by getCacheType. A matching GenericResponse or
 * ErrorResponse event then sets value, runs and clears the queue, and unregisters the store.
 */
package com.symelin.vievusolution.store;

import com.annimon.stream.function.Consumer;
import com.google.gson.annotations.Expose;
import com.symelin.vievusolution.net.BaseEventCallback;
import com.symelin.vievusolution.response.BaseResponse;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.GenericResponse;

import java.util.ArrayList;

public abstract class DataStore<T> {

    protected T value;
    @Expose(serialize = false, deserialize = false)
    protected ArrayList<Consumer<T>> callbacks = new ArrayList<>();

    protected abstract int getCacheType();

    protected void deliverTo(Consumer<T> callback) {
        if (callback != null) {
            callback.accept(value);
        }
    }

    protected void handleEvent(BaseResponse event, T payload) {
        // Events whose status does not match this cache's type are ignored, which lets several
        // stores listen on one bus.
        if (event.matchesStatus(getCacheType())) {
            deliver(payload);
        }
    }

    protected void deliver(T payload) {
        // An ErrorResponse passes null, so the value stays empty and each waiting consumer
        // receives null.
        value = payload;

        for (Consumer<T> callback : callbacks) {
            deliverTo(callback);
        }

        callbacks.clear();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    protected abstract void fetchRemote(BaseEventCallback<T> callback);

    public boolean hasValue() {
        return value != null;
    }

    public T getValue() {
        return value;
    }

    public void clear() {
        value = null;
    }

    public void request(Consumer<T> callback) {
        if (hasValue()) {
            deliverTo(callback);
        } else {
            callbacks.add(callback);

            // The isRegistered(this) check keeps repeated requests from calling register(this) a second time.
            if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
                de.greenrobot.event.EventBus.getDefault().register(this);
            }

            // Each call made while no value is held starts another fetch, even when one is already
            // pending.
            fetchRemote(new BaseEventCallback<T>(getCacheType()));
        }
    }

    public void onEvent(ErrorResponse error) {
        handleEvent(error, null);
    }

    public void onEvent(GenericResponse<T> value) {
        handleEvent(value, value.getPayload());
    }
}
