/*
 * Helpers for local media and files: media-store lookup by document URI, unique file names within
 * a folder, and human-readable byte sizes.
 */
package com.symelin.vievusolution.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

public class LocalFileUtils {

    private LocalFileUtils() {
    }

    /**
     * Queries the media store row behind a media document URI ("type:id" document ids).
     */
    public static Cursor queryMediaByUri(ContentResolver contentResolver, Uri uri) {
        // A document id such as "image:42" splits into the table type "image" and the row id "42".
        // The id must contain a colon for split[1] to exist.
        String[] split = DocumentsContract.getDocumentId(uri).split(":");
        String type = split[0];
        Uri contentUri;
        if ("image".equals(type)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("video".equals(type)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if ("audio".equals(type)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            // Any other type is looked up in the general external files table by the same _id.
            contentUri = MediaStore.Files.getContentUri("external");
        }
        return contentResolver.query(contentUri, null, "_id=?", new String[]{split[1]}, null);
    }

    /**
     * Returns a name like "name (1).ext" that no file in dir has yet.
     */
    public static String uniqueFileName(File dir, String fileName) {
        if (!new File(dir, fileName).exists()) {
            return fileName;
        }
        // dot > 0 treats a name that only starts with a dot as having no extension, so ".nomedia"
        // becomes ".nomedia (1)".
        int dot = fileName.lastIndexOf('.');
        String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        String extension = dot > 0 ? fileName.substring(dot) : "";
        String candidate;
        int i = 1;
        do {
            // The counter starts at 1 and grows until a free name is found: "clip.mp4" gives "clip
            // (1).mp4", then "clip (2).mp4" if that is taken.
            candidate = base + " (" + i++ + ")" + extension;
        } while (new File(dir, candidate).exists());
        return candidate;
    }

    /**
     * Formats a byte count as B, KB, MB or GB.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB", "PB", "EB"};
        double value = bytes;
        // Starting at -1 works because bytes is at least 1024 here, so the loop divides at least
        // once. For 1536: 1536/1024 = 1.5 with unit 0, giving "1.5 KB". The cap stops the loop at
        // EB.
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
