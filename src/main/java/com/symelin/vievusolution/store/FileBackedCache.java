/*
 * Adds JSON persistence: saveToFile writes the whole store object, value included, through
 * JsonStorage to the file the subclass names in fileName().
 */
package com.symelin.vievusolution.store;

import android.content.Context;

import com.symelin.vievusolution.util.JsonStorage;

public abstract class FileBackedCache<T> extends DataStore<T> {

    protected abstract String fileName();

    public void saveToFile(Context context) {
        JsonStorage.writeJson(context, fileName(), this);
    }
}
