/*
 * Category list store with no disk copy: loadFromDisk reports false and fileName is null. Because
 * hasValue is overridden to false, each request queues its consumer and calls fetchRemote again.
 * fetchRemote starts MetadataFtpClient's asynchronous load of /VIDEO/Categories.json. Delivery
 * then depends on an event that matches getCacheType reaching DataStore's onEvent handlers.
 */
package com.symelin.vievusolution.store;

import android.content.Context;

import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.net.BaseEventCallback;
import com.symelin.vievusolution.net.ftp.MetadataFtpClient;

import java.util.List;

public class CategoryCache extends FileBackedCache<List<Category>> {

    private static CategoryCache instance;

    public static CategoryCache getInstance() {
        if (instance == null) {
            instance = new CategoryCache();
        }
        return instance;
    }

    public static boolean loadFromDisk(Context context) {
        return false;
    }

    @Override
    protected int getCacheType() {
        return 0;
    }

    @Override
    protected String fileName() {
        return null;
    }

    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    protected void fetchRemote(BaseEventCallback<List<Category>> callback) {
        MetadataFtpClient.getInstance().loadCategoriesAsync("/VIDEO/Categories.json");
    }

}
