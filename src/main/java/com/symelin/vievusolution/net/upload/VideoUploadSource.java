/*
 * Uploads a video from a URI while filling a NewVideo taken from the passed File. The metadata
 * hooks, called from the base openStream, set the record date, and openStream then copies the
 * display name as the camera file name. getFileInfo registers the video with that name and an ISO
 * UTC date and stores the returned storage name on it. commit then sends the whole NewVideo, so
 * these steps must run in this order.
 */
package com.symelin.vievusolution.net.upload;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.NewFileInfo;
import com.symelin.vievusolution.bean.NewVideo;
import com.symelin.vievusolution.bean.ResultDescription;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.util.DateFormats;

import java.io.InputStream;
import java.util.Date;

class VideoUploadSource extends UriUploadSource {

    private NewVideo newVideo;

    private VideoUploadSource(Uri uri, File file) {
        super(uri);
        this.uri = uri;
        newVideo = file.getNewVideoProxy();
    }

    public static VideoUploadSource fromIntent(Intent intent) {
        return new VideoUploadSource(
                (Uri) intent.getParcelableExtra("file_uri"),
                (File) intent.getParcelableExtra("video"));
    }

    /**
     * Prefers datetaken, then a modification column whose name depends on the API level, and uses
     * the current time when neither exists or the cursor has no row. date_modified counts
     * seconds, the other columns epoch milliseconds.
     */
    private Date getRecordDate(Cursor cursor) {
        long unit = 1;
        int maybeDate = cursor.getColumnIndex("datetaken");
        if (maybeDate < 0) {
            Log.d("UploadFile", "Cursor: No column for name: datetaken");
            String backupColumn = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? "date_modified" : "last_modified";
            // Example: a date_modified of 1400000000 seconds becomes 1400000000000 ms.
            unit = "date_modified".equals(backupColumn) ? 1000 : 1;
            maybeDate = cursor.getColumnIndex(backupColumn);
            if (maybeDate < 0) {
                Log.d("UploadFile", "Cursor: No backup column for name: " + backupColumn);
                return new Date();
            }
        }
        if (cursor.getCount() == 0) {
            return new Date();
        }
        return new Date(cursor.getLong(maybeDate) * unit);
    }

    @Override
    public InputStream openStream(Context cx) {
        InputStream in = super.openStream(cx);
        // displayName is set only as a side effect of the base call, so it is null here when
        // nothing was found.
        newVideo.setCameraFileName(displayName);
        return in;
    }

    @Override
    protected void readCursorMetadata(Cursor cursor) {
        // The base call moves the cursor to its first row, which getRecordDate reads without
        // moving it, so this call must come first.
        super.readCursorMetadata(cursor);
        newVideo.setRecordDate(getRecordDate(cursor));
    }

    @Override
    protected void readFileMetadata(java.io.File file) {
        super.readFileMetadata(file);
        // Without a cursor, the file's modification time serves as the record date.
        newVideo.setRecordDate(new Date(file.lastModified()));
    }

    @Override
    public NewFileInfo getFileInfo() {
        NewFileInfo fileInfo = ApiClient.getService().newVideoSync(
                newVideo.getCameraFileName(),
                DateFormats.UtcDateFormats.INSTANCE.isoFormat.format(newVideo.getRecordDate()));

        // A null answer leaves the storage name unset, and the service then posts the generic
        // upload error.
        if (fileInfo != null) {
            newVideo.setStorageFileName(fileInfo.getStorageFileName());
        }
        return fileInfo;
    }

    @Override
    public ResultDescription commit() {
        return ApiClient.getService().commitSync(newVideo);
    }

    @Override
    public int getErrorMessageId() {
        return R.string.upload_failed;
    }

}
