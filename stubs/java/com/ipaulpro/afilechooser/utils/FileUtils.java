// Stand-in for aFileChooser's FileUtils: only the members the app calls (the content picker intent,
// the media-document check and the Uri to local file lookup).
package com.ipaulpro.afilechooser.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * An intent that lets the user pick any openable file.
     */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * True for documents served by the media store's documents provider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * The local file behind a file Uri, or behind a content Uri whose provider gives a file path;
     * null when there is none.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath() != null ? new File(uri.getPath()) : null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    return path != null ? new File(path) : null;
                }
            } catch (IllegalArgumentException e) {
                // The provider has no file path column.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
