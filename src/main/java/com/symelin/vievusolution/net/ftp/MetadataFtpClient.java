/*
 * Reads and writes JSON files on the camera's FTP server through one lazily created singleton that
 * reuses a single FTPClient. Each transfer connects, logs in, moves the whole file through memory,
 * converts it with Gson and logs out, while an IOException drops the connection and yields null.
 * Per-video metadata lives at a path derived from the video name, and saving goes through a
 * temporary file that is then renamed over the old one. The async variants queue on one
 * single-thread executor, so those transfers run one at a time, and post their results on the
 * EventBus from the main thread.
 */
package com.symelin.vievusolution.net.ftp;

import android.os.AsyncTask;
import android.util.Log;

import com.annimon.stream.function.Supplier;
import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.adapter2.GsonProvider;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.response.GenericResponse;

import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MetadataFtpClient {

    private static MetadataFtpClient instance;

    /**
     * Shared by every operation; connect and disconnect are paired around each transfer instead of
     * keeping a session open between calls.
     */
    private FTPClient ftpClient = new FTPClient();

    private Executor executor;

    public static MetadataFtpClient getInstance() {
        if (instance == null) {
            instance = new MetadataFtpClient();
        }

        return instance;
    }

    /**
     * Returns the parsed JSON, the supplier's value when the server reports the file missing, null
     * for a missing file without a supplier, and null after any IOException.
     */
    private <T> T download(String fileName, Type type, Supplier<T> supplier) {
        T result = null;
        try {
            connect();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is buffered in memory before it is parsed.
            ftpClient.retrieveFile(fileName, out);

            // 450, 501 and 550 replies mean the file is missing or its name is unusable
            if (ftpClient.getReplyCode() != FTPReply.FILE_ACTION_NOT_TAKEN && ftpClient.getReplyCode() != FTPReply.SYNTAX_ERROR_IN_ARGUMENTS && ftpClient.getReplyCode() != FTPReply.FILE_UNAVAILABLE) {
                String json = new String(out.toByteArray());
                Log.d("MetadataFtpClient", String.format("Downloaded %s from %s", json, fileName));
                result = GsonProvider.gsonWithCollectionFactory.fromJson(json, type);
            } else {
                Log.d("MetadataFtpClient", "No file with name " + fileName);
                if (supplier != null) {
                    result = supplier.get();
                }
            }

            out.close();
            disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            closeConnection();
        }

        return result;
    }

    private Executor getExecutor() {
        if (executor == null) {
            // A single thread keeps queued async transfers from overlapping on the shared
            // FTPClient.
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private void connect() throws IOException {
        // Order matters: login needs the open control connection, binary type keeps the JSON bytes
        // unaltered, and passive mode has the client open the data connections for the transfers
        // that follow.
        ftpClient.connect(InetAddress.getByName(CameraClient.getCameraHost()));
        ftpClient.login("YOUR_FTP_USERNAME", "YOUR_FTP_PASSWORD");
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        ftpClient.enterLocalPassiveMode();
    }

    private String metadataPath(String videoName) {
        // Example: "CLIP01" maps to "/VIDEO/CLIP01.VP.JSON".
        return String.format("/VIDEO/%s%s.JSON", videoName, ".VP");
    }

    private void disconnect() throws IOException {
        // Logs out first so the server gets a QUIT before the socket is closed.
        ftpClient.logout();
        ftpClient.disconnect();
    }

    /**
     * Drops the shared connection after a failed transfer, so the next call connects afresh.
     */
    private void closeConnection() {
        try {
            ftpClient.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static File createEmptyFile() {
        // Placeholder that loadMetadata returns when no metadata file exists, with user and case
        // ids set to -1; an I/O failure still yields null instead.
        File file = new File();
        file.setUserId(-1);
        file.setCaseId(-1);
        return file;
    }

    public File loadMetadata(String videoName) {
        Log.d("MetadataFtpClient", "Attempting to load metadata for " + videoName);
        return download(metadataPath(videoName), File.class, MetadataFtpClient::createEmptyFile);
    }

    public File saveMetadata(String videoName, File videoFile) {
        File result = null;
        try {
            Log.d("MetadataFtpClient", "Attempting to save metadata for " + videoName);
            connect();

            // Written with a different Gson setup than the one download uses for reading.
            InputStream in = new ByteArrayInputStream(GsonProvider.gsonWithBoxedAdapters.toJson(videoFile).getBytes());
            String destFile = metadataPath(videoName);
            String tempFile = destFile + ".TMP";
            // Stored beside the old file first, so a failed store leaves the old metadata in place.
            boolean stored = ftpClient.storeFile(tempFile, in);

            // Deleting the old file can fail when none exists yet; that only skips the log line,
            // and the rename below decides success.
            if (stored && ftpClient.deleteFile(destFile))
                Log.d("MetadataFtpClient", "Deleted old " + destFile);

            // The given object is returned only when the temp file was stored and renamed into
            // place, otherwise null. Example: "CLIP01" is written to "/VIDEO/CLIP01.VP.JSON.TMP"
            // and then renamed to "/VIDEO/CLIP01.VP.JSON".
            if (stored && ftpClient.rename(tempFile, destFile)) {
                Log.d("MetadataFtpClient", "Metadata saved");
                result = videoFile;
            } else {
                Log.d("MetadataFtpClient", "Metadata save failed with code " + ftpClient.getReplyCode());
            }

            in.close();
            disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            closeConnection();
        }

        return result;
    }

    public List<Category> loadCategories(String fileName) {
        Log.d("MetadataFtpClient", "Attempting to load categories from " + fileName);
        // No supplier, so a missing categories file yields null; the anonymous TypeToken subclass
        // keeps the List<Category> element type for Gson.
        return download(fileName, new TypeToken<List<Category>>() {}.getType(), null);
    }

    public void saveMetadataAsync(final String videoName, final File videoFile) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                return saveMetadata(videoName, videoFile);
            }

            @Override
            protected void onPostExecute(File videoFile) {
                // Runs on the main thread; the event's file is null when the save failed, and
                // isSave is true to tell it apart from a load.
                EventBus.getDefault().post(new MetadataEvent(videoFile, true));
            }
        }.executeOnExecutor(getExecutor());
    }

    public void loadMetadataAsync(final String videoName) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                return loadMetadata(videoName);
            }

            @Override
            protected void onPostExecute(File videoFile) {
                // Carries the placeholder for a missing file, and null only after an I/O failure.
                EventBus.getDefault().post(new MetadataEvent(videoFile, false));
            }
        }.executeOnExecutor(getExecutor());
    }

    public void loadCategoriesAsync(final String categoryFileName) {
        new AsyncTask<Void, Void, List<Category>>() {
            @Override
            protected List<Category> doInBackground(Void... params) {
                return loadCategories(categoryFileName);
            }

            @Override
            protected void onPostExecute(List<Category> categories) {
                // The list may be null, in which case subscribers get a GenericResponse wrapping
                // null.
                EventBus.getDefault().post(new GenericResponse<>(categories));
            }
        }.executeOnExecutor(getExecutor());
    }

    /**
     * Result of an async load or save; hasFile is false when the operation produced no file.
     */
    public static class MetadataEvent {
        private File file;
        private boolean isSave;

        public MetadataEvent(File result, boolean asSave) {
            file = result;
            isSave = asSave;
        }

        public File getFile() {
            return file;
        }

        public boolean hasFile() {
            return file != null;
        }

        public boolean isSave() {
            return isSave;
        }
    }
}
