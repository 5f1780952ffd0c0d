/*
 * Singleton cache of the Tag list. It is fetched through ApiClient's tags call when no value is
 * held, and stored as tags.json through JsonStorage.
 */
package com.symelin.vievusolution.store;

import android.content.Context;

import com.symelin.vievusolution.bean.Tag;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;
import com.symelin.vievusolution.util.JsonStorage;

import java.util.List;

public class TagCache extends FileBackedCache<List<Tag>> {

    private static TagCache instance;

    public static TagCache getInstance() {
        if (instance == null) {
            instance = new TagCache();
        }
        return instance;
    }

    public static boolean loadFromDisk(Context context) {
        // This must use the same name as fileName(). A successful read swaps in a new singleton,
        // so references taken earlier from getInstance keep the old object.
        TagCache resultsStore = JsonStorage.readJson(context, "tags.json", TagCache.class);
        if (resultsStore != null) {
            instance = resultsStore;
            return true;
        }
        return false;
    }

    @Override
    protected int getCacheType() {
        // DataStore.handleEvent matches this against each response's status to accept only this
        // cache's responses.
        return 587202560;
    }

    @Override
    protected String fileName() {
        return "tags.json";
    }

    @Override
    protected void fetchRemote(BaseEventCallback<List<Tag>> callback) {
        ApiClient.getService().tags(callback);
    }

}
