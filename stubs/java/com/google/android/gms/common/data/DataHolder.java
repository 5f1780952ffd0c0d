// Stand-in for the Play services DataHolder: rows of named column values.
package com.google.android.gms.common.data;

import java.util.List;
import java.util.Map;

/**
 * An unknown column gives null here. The Play services DataHolder throws IllegalArgumentException
 * instead.
 */
public final class DataHolder {
    private final List<Map<String, Object>> rows;
    private final List<String> columns;

    public DataHolder(List<String> columns, List<Map<String, Object>> rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public boolean a(String column) {
        return columns.contains(column);
    }

    public Object a(String column, int row) {
        return rows.get(row).get(column);
    }
}
