/*
 * In-memory map from video id to FileInfo that returns a file URI only while that entry's
 * expiration date lies in the future.
 */
package com.symelin.vievusolution.store;

import android.net.Uri;

import com.symelin.vievusolution.bean.FileInfo;

import java.util.Date;
import java.util.HashMap;

public class FileUriCache {

    public static FileUriCache instance;

    private HashMap<String, FileInfo> entries = new HashMap<>();

    public static FileUriCache getInstance() {
        if (instance == null) {
            instance = new FileUriCache();
        }
        return instance;
    }

    public Uri getUri(String videoId) {
        FileInfo fileInfo = entries.get(videoId);
        if (fileInfo != null) {
            Uri uri = fileInfo.buildFileUri(videoId);
            // A missing expiration date counts as expired. Expired and undated entries are removed
            // here, so the next lookup for that id returns null until put is called again.
            if (fileInfo.getExpirationDate() != null && fileInfo.getExpirationDate().after(new Date())) {
                return uri;
            }
            entries.remove(videoId);
        }
        return null;
    }

    public void put(String videoId, FileInfo fileInfo) {
        entries.put(videoId, fileInfo);
    }
}
