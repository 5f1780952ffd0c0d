// Stand-in for the Play services DataBufferRef: typed reads of one row of a DataHolder.
package com.google.android.gms.common.data;

public abstract class g {
    private final DataHolder holder;
    private final int row;

    public g(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    /** hasColumn */
    public boolean a(String column) {
        return holder.a(column);
    }

    /** hasNull */
    protected boolean g(String column) {
        return holder.a(column, row) == null;
    }

    /**
     * The number and boolean reads throw NullPointerException on a null value here. Play services
     * reads through a CursorWindow, which gives 0 (or false) for a null field.
     */
    protected int b(String column) {
        return ((Number) holder.a(column, row)).intValue();
    }

    protected boolean c(String column) {
        return (Boolean) holder.a(column, row);
    }

    protected String d(String column) {
        return (String) holder.a(column, row);
    }

    protected float e(String column) {
        return ((Number) holder.a(column, row)).floatValue();
    }

    protected byte[] f(String column) {
        return (byte[]) holder.a(column, row);
    }
}
