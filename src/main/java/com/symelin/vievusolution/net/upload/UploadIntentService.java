/*
 * Runs uploads on an IntentService worker, one intent after another. onHandleIntent picks a source
 * by intent action, and handleSource opens its stream, registers the file with the API, streams
 * the bytes into an Azure block blob and then commits, with copyStream posting progress. Every
 * outcome ends as one MessageResponse on the default EventBus, tagged with the id that startUpload
 * returned.
 */
package com.symelin.vievusolution.net.upload;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.microsoft.azure.storage.OperationContext;
import com.microsoft.azure.storage.RetryLinearRetry;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.BlobRequestOptions;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.NewFileInfo;
import com.symelin.vievusolution.bean.ResultDescription;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.MessageResponse;
import com.symelin.vievusolution.response.TransferProgress;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;

public class UploadIntentService extends IntentService {

    /**
     * Tag for all events of the current upload; it is reset from each intent and shared with
     * copyStream, which relies on the worker handling one intent at a time.
     */
    private int eventAction;

    public UploadIntentService() {
        super(UploadIntentService.class.getSimpleName());
    }

    /**
     * Queues a video upload and returns the new id its progress and result events will carry, so
     * callers can match events to this request.
     */
    public static int startUpload(Context context, Uri uri, File file) {
        int action = ApiClient.IdHelper.newId(1409286144);
        Intent intent = new Intent(context, UploadIntentService.class);
        intent.setAction("ACTION_UPLOAD_VIDEO");
        intent.putExtra("file_uri", uri);
        intent.putExtra("video", file);
        intent.putExtra("event_action", action);
        context.startService(intent);
        return action;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            eventAction = intent.getIntExtra("event_action", 0);
            // The case-file path also reads the logged_user_id and case_id extras; any other
            // action is ignored and posts nothing.
            if ("ACTION_UPLOAD_CASE_FILE".equals(action)) {
                handleSource(CaseFileUploadSource.fromIntent(intent));
            } else if ("ACTION_UPLOAD_VIDEO".equals(action)) {
                handleSource(VideoUploadSource.fromIntent(intent));
            }
        }
    }

    private void handleSource(UploadSource source) {
        MessageResponse response = null;

        InputStream in = null;
        try {
            in = source.openStream(this);
            if (in == null) {
                response = new MessageResponse(eventAction, ResultDescription.forError(this, R.string.cant_open_file));
            } else {
                NewFileInfo fileInfo = source.getFileInfo();
                if (fileInfo != null) {
                    CloudBlockBlob blob = new CloudBlockBlob(new URI(fileInfo.buildFileUri(null).toString()));
                    BlobRequestOptions options = new BlobRequestOptions();
                    options.setUseTransactionalContentMD5(false);
                    options.setDisableContentMD5Validation(true);
                    // Failed blob requests are retried with a linear back-off of 3000 ms, up to 3
                    // attempts; MD5 checks are off in both directions.
                    options.setRetryPolicyFactory(new RetryLinearRetry(3000, 3));

                    OperationContext operationContext = new OperationContext();
                    // Each staged block holds 3145728 bytes, which is 3 MiB.
                    blob.setStreamWriteSizeInBytes(3145728);
                    OutputStream out = blob.openOutputStream(null, options, operationContext);

                    // The size only drives progress; when the source reports 0 or less,
                    // available() of the open stream is used instead.
                    copyStream(out, in, (source.getSize() > 0) ? source.getSize() : in.available());
                    in.close();
                    out.close();

                    Log.d("UploadIntentService", "Upload completed");
                    ResultDescription commit = source.commit();
                    // A commit the API does not apply is posted as its own result description
                    // instead of the storage name.
                    if (commit.isApplied()) {
                        response = new MessageResponse(eventAction, fileInfo.getStorageFileName());
                    } else {
                        response = new MessageResponse(eventAction, commit);
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            response = new MessageResponse(eventAction, ResultDescription.forError(this, R.string.cant_open_file));
        } catch (IOException | RetrofitError ex) {
            ex.printStackTrace();
            // Only an unknown host or a refused connection, directly or inside a StorageException,
            // becomes a network error; other I/O failures fall through to the generic message.
            if (ex.getCause() instanceof UnknownHostException || ex.getCause() instanceof ConnectException
                    || (ex.getCause() instanceof StorageException && ex.getCause().getCause() instanceof UnknownHostException)) {
                response = new MessageResponse(eventAction, ResultDescription.forError(this, R.string.network_error));
            }
        } catch (StorageException | URISyntaxException ex) {
            ex.printStackTrace();
        } finally {
            // Closes the source on the error paths too; closing it twice does no harm.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Reached on every unclassified failure, including StorageException, a bad URI and a null
        // file info.
        if (response == null) {
            response = new MessageResponse(eventAction, ResultDescription.forError(this, source.getErrorMessageId()));
        }

        EventBus.getDefault().post(response);
    }

    /**
     * Copies in chunks of up to 131072 bytes and posts the same TransferProgress object after each
     * write, then once more marked finished; a 300000-byte stream takes at least three reads.
     */
    private void copyStream(OutputStream out, InputStream in, long size) throws IOException {
        int bufferSize = 131072;
        byte[] buffer = new byte[bufferSize];
        int bytesRead;

        TransferProgress progress = new TransferProgress(eventAction, size);
        EventBus bus = EventBus.getDefault();
        while ((bytesRead = in.read(buffer, 0, bufferSize)) != -1) {
            out.write(buffer, 0, bytesRead);
            progress.addTransferred(bytesRead);
            bus.post(progress);
        }

        progress.setFinished(true);
        bus.post(progress);
    }
}
