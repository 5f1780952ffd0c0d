/*
 * Response pairing a ResultDescription payload with a separate entity of any type; both are fixed
 * at construction.
 */
package com.symelin.vievusolution.response;

import com.symelin.vievusolution.bean.ResultDescription;

public class EntityResponse<TEntity> extends GenericResponse<ResultDescription> {

    private TEntity entity;

    public EntityResponse(int statusCode, ResultDescription payload, TEntity entity) {
        super(statusCode, payload);
        this.entity = entity;
    }

    public TEntity getEntity() {
        return entity;
    }
}
