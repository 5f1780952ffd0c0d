// Stand-in for the Play services AbstractDataBuffer: a released-on-demand list of entries.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> {
    private List<T> entries;

    protected a(List<? extends T> entries) {
        this.entries = entries != null ? new ArrayList<T>(entries) : new ArrayList<T>();
    }

    /** getCount */
    public int b() {
        return entries.size();
    }

    /** get */
    public T b(int position) {
        return entries.get(position);
    }

    /** release */
    public void a_() {
        entries = new ArrayList<T>();
    }
}
