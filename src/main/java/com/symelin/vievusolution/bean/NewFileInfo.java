/*
 * Subclass of FileInfo that builds its URI from a stored file name.
 */
package com.symelin.vievusolution.bean;

import android.net.Uri;

public class NewFileInfo extends FileInfo {

    private String storageFileName;

    @Override
    public Uri buildFileUri(String outputDir) {
        // outputDir is ignored, and storageFileName is passed to the parent in its place.
        return super.buildFileUri(storageFileName);
    }

    public String getStorageFileName() {
        return storageFileName;
    }
}
