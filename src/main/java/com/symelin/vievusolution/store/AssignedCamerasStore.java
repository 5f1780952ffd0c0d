/*
 * Process-wide cache of the assigned-camera string list. It is fetched through ApiClient's
 * assignedCameras call when empty, and saved to or read from assigned_cameras.json through
 * JsonStorage.
 */
package com.symelin.vievusolution.store;

import android.content.Context;

import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;
import com.symelin.vievusolution.util.JsonStorage;

import java.util.List;

public class AssignedCamerasStore extends FileBackedCache<List<String>> {

    private static AssignedCamerasStore instance;

    public static AssignedCamerasStore getInstance() {
        if (instance == null) {
            instance = new AssignedCamerasStore();
        }
        return instance;
    }

    public static boolean loadFromDisk(Context context) {
        // The name here must match fileName(). A successful read replaces the singleton, so
        // references taken earlier from getInstance keep the old object.
        AssignedCamerasStore resultsStore = JsonStorage.readJson(context, "assigned_cameras.json", AssignedCamerasStore.class);
        if (resultsStore != null) {
            instance = resultsStore;
            return true;
        }
        return false;
    }

    @Override
    protected int getCacheType() {
        // DataStore.handleEvent compares this with a response's status to pick out this cache's
        // events.
        return 603979776;
    }

    @Override
    protected String fileName() {
        return "assigned_cameras.json";
    }

    @Override
    protected void fetchRemote(BaseEventCallback<List<String>> callback) {
        ApiClient.getService().assignedCameras(callback);
    }
}
