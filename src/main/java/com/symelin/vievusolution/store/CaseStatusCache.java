/*
 * Process-wide cache of the CaseStatus list. It is fetched through ApiClient's caseStatuses call
 * when no value is held, and persisted as case_statuses.json through JsonStorage.
 */
package com.symelin.vievusolution.store;

import android.content.Context;

import com.symelin.vievusolution.bean.CaseStatus;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;
import com.symelin.vievusolution.util.JsonStorage;

import java.util.List;

public class CaseStatusCache extends FileBackedCache<List<CaseStatus>> {

    private static CaseStatusCache instance;

    public static CaseStatusCache getInstance() {
        if (instance == null) {
            instance = new CaseStatusCache();
        }
        return instance;
    }

    public static boolean loadFromDisk(Context context) {
        // This must use the same name as fileName(). On a non-null read the deserialized object
        // becomes the singleton, and getInstance returns it from then on.
        CaseStatusCache resultsStore = JsonStorage.readJson(context, "case_statuses.json", CaseStatusCache.class);
        if (resultsStore != null) {
            instance = resultsStore;
            return true;
        }
        return false;
    }

    @Override
    protected int getCacheType() {
        // DataStore.handleEvent compares this with each response's status, so only responses
        // carrying it fill this cache.
        return 570425344;
    }

    @Override
    protected String fileName() {
        return "case_statuses.json";
    }

    @Override
    protected void fetchRemote(BaseEventCallback<List<CaseStatus>> callback) {
        ApiClient.getService().caseStatuses(callback);
    }

}
