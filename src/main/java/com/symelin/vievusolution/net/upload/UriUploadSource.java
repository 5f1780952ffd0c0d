/*
 * Base for sources backed by an Android URI. openStream resolves metadata first, through a media
 * query, a content resolver query or a plain file. It stores the display name and size in fields
 * that subclasses and the upload service read later. The two read…Metadata hooks let subclasses
 * capture more from the same cursor or file.
 */
package com.symelin.vievusolution.net.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.util.Log;

import com.ipaulpro.afilechooser.utils.FileUtils;
import com.symelin.vievusolution.util.LocalFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

public abstract class UriUploadSource implements UploadSource {

    protected Uri uri;

    protected String displayName;

    /**
     * Stays 0 when no metadata row or file was read.
     */
    private long size;

    public UriUploadSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    @SneakyThrows
    public InputStream openStream(Context cx) {
        InputStream in = null;
        Log.d("UploadFile", "Fetching metadata for URI: " + uri.toString());
        ContentResolver contentResolver = cx.getContentResolver();
        Cursor cursor;
        // Media documents on KitKat and later need their own query; other URIs go straight to the
        // content resolver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && FileUtils.isMediaDocument(uri)) {
            cursor = LocalFileUtils.queryMediaByUri(contentResolver, uri);
        } else {
            cursor = contentResolver.query(uri, null, null, null, null);
        }
        if (cursor != null) {
            try {
                readCursorMetadata(cursor);
            } finally {
                cursor.close();
            }
            in = contentResolver.openInputStream(uri);
        } else {
            Log.d("UploadFile", "Cannot get a cursor");
            File file = FileUtils.getFile(cx, uri);
            if (file != null) {
                // An empty file yields no stream, so the caller reports it as unopenable.
                if (file.length() > 0) {
                    readFileMetadata(file);
                    in = new FileInputStream(file);
                } else {
                    Log.d("UploadFile", "File but has no content");
                }
            }

        }
        if (in != null) {
            Log.d("UploadFile", String.format("Uploading %s (%d bytes)", displayName, size));
        } else {
            Log.d("UploadFile", "Nothing was found (no cursor and no file)");
        }

        return in;
    }

    protected void readCursorMetadata(Cursor cursor) {
        // Only the first row is read; an empty cursor leaves name and size unchanged.
        if (cursor.moveToFirst()) {
            displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
        } else {
            Log.d("UploadFile", "Nothing was found (empty cursor)");
        }
    }

    protected void readFileMetadata(File file) {
        displayName = file.getName();
        size = file.length();
    }

}
