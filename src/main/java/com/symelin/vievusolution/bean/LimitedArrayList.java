package com.symelin.vievusolution.bean;

import java.util.ArrayList;

/**
 * One page of a list, with the total count of items the server holds.
 */
public class LimitedArrayList<T> extends ArrayList<T> {

    private int limit;

    public LimitedArrayList() {
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
