/*
 * Handles requests answered with a ResultDescription: on success it posts an EntityResponse that
 * pairs the result with the entity fixed at construction, so subscribers see which object the
 * request concerned. Failures go through BaseEventCallback.
 */
package com.symelin.vievusolution.net;

import com.symelin.vievusolution.bean.ResultDescription;
import com.symelin.vievusolution.response.EntityResponse;

import retrofit.client.Response;

public class EntityCallback<TEntity extends Object> extends BaseEventCallback<ResultDescription> {
    private TEntity entity;

    public EntityCallback(int requestId, TEntity entity) {
        super(requestId);
        this.entity = entity;
    }

    @Override
    public void success(ResultDescription resultDescription, Response response) {
        postResult(resultDescription, response);
    }

    public void postResult(ResultDescription resultDescription, Response response) {
        de.greenrobot.event.EventBus.getDefault().post(new EntityResponse<>(requestId, resultDescription, entity));
    }
}
