/*
 * Shows one case, saves edits to it, lists its files and opens a chosen file either as a video or
 * as a download. Each server call stores a fresh id in eventSourceId, and the handlers below act
 * only on events whose matchesStatus accepts that id. Opening a file runs openFile; a cache miss
 * then requests file info, whose reply goes through onEvent(GenericResponse) and cacheFileInfo to
 * showFile, while a cached file goes straight to showFile. The shared progressBarOverlay field is
 * switched to the indeterminate overlay before file work, and getTitleResId reads which overlay is
 * active.
 */
package com.symelin.vievusolution.details.cases;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.Bind;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.bean.CaseFile;
import com.symelin.vievusolution.bean.FileInfo;
import com.symelin.vievusolution.bean.VideoFileInfo;
import com.symelin.vievusolution.details.BaseDetailsActivity;
import com.symelin.vievusolution.details.BaseUploadProgressActivity;
import com.symelin.vievusolution.details.VideoPlayerFragment;
import com.symelin.vievusolution.dialog.ButtonDialogFragment;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;
import com.symelin.vievusolution.net.EntityCallback;
import com.symelin.vievusolution.net.FactoryCallback;
import com.symelin.vievusolution.response.CaseFilesResponse;
import com.symelin.vievusolution.response.EntityResponse;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.store.FileUriCache;
import com.symelin.vievusolution.util.AndroidUtils;
import com.symelin.vievusolution.util.LocalFileUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

public class CaseDetailsActivity extends BaseUploadProgressActivity<Case> {
    /**
     * Bound through the paired ViewBinder; openFile, showFile and loadFiles make it the active
     * overlay.
     */
    @Bind(R.id.progress_bar_overlay) View indeterminateProgressBarOverlay;
    /**
     * Compared by reference in getTitleResId to tell whether any file work has started yet.
     */
    private View savedProgressBarOverlay;
    /**
     * The file being opened or downloaded; it survives recreation because onSaveInstanceState and
     * initViews use the same key.
     */
    private CaseFile currentFile;

    /**
     * Request code 201 is passed through to BaseDetailsActivity.start together with the case.
     */
    public static void start(Activity parent, Case item) {
        BaseDetailsActivity.start(parent, item, CaseDetailsActivity.class, 201);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        AndroidUtils.disablePermanentMenuKey(this);
        item = savedInstanceState.getParcelable("BaseDetailsActivity.item");
        // currentFile is saved only when it was non-null, so this key may be absent.
        if(savedInstanceState.containsKey("CaseDetailsActivity.currentRemoteFile")) {
            currentFile = savedInstanceState.getParcelable("CaseDetailsActivity.currentRemoteFile");
        }
        // remembers the default overlay to tell it apart from the indeterminate one
        savedProgressBarOverlay = progressBarOverlay;
    }

    @Override
    public void handleItem(Case item) {
        // The EntityCallback tagged with the new id delivers the saved entity to handleResult,
        // which copies it into item.
        setProgressVisible(true);
        eventSourceId = ApiClient.IdHelper.newId(1442840576);
        ApiClient.getService().editCase(item, new EntityCallback<>(eventSourceId, item));
    }

    /**
     * Looks up a cached URI under the storage name for the file's kind, video or not. A miss asks
     * the server for file info; the reply reaches onEvent(GenericResponse), which passes it
     * through cacheFileInfo to showFile.
     */
    public void openFile(CaseFile caseFile) {
        setProgressBarOverlay(indeterminateProgressBarOverlay);
        currentFile = caseFile;
        String storageFileName = currentFile.getStorageFileName(currentFile.isVideo());
        Uri uri = FileUriCache.getInstance().getUri(storageFileName);
        if(uri == null) {
            if(currentFile.isVideo()) {
                eventSourceId = ApiClient.IdHelper.newId(838860800);
                // Video info is requested by the plain storage name, while the cache key read
                // above is getStorageFileName(true).
                ApiClient.getService().convertedVideoFileInfo(currentFile.getStorageFileName(),
                        new BaseEventCallback<>(eventSourceId));
            } else {
                // Non-video file info also needs the case id.
                eventSourceId = ApiClient.IdHelper.newId(1392508928);
                ApiClient.getService().caseFileInfo(item.getCaseId(), currentFile.getStorageFileName(),
                        new BaseEventCallback<>(eventSourceId));
            }
        } else {
            showFile(uri);
        }
    }

    @Override
    protected void handleResult(EntityResponse<Case> event) {
        // copies all saved properties into the shown case
        event.getEntity().copyTo(item);
    }

    @Override
    protected boolean handleNetworkEvent(ErrorResponse event) {
        // Only errors for the pending request are handled. The switch compares highBits of the id
        // with the values given to newId in openFile (first two cases) and in loadFiles (third
        // case).
        if(event.matchesStatus(eventSourceId)) {
            Fragment detailsFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
            switch(ApiClient.IdHelper.highBits(eventSourceId)) {
                case 838860800:
                case 1392508928:
                    // A failed file-info request hides the progress and clears the highlighted row
                    // through the fragment.
                    if(detailsFragment instanceof CaseDetailsFragment) {
                        ((CaseDetailsFragment)detailsFragment).onUploadFinished();
                    }
                    break;
                case 1375731712:
                    if(detailsFragment instanceof CaseDetailsFragment) {
                        ((CaseDetailsFragment)detailsFragment).setFiles(null);
                    }
                    break;
            }
        }
        // Returns false in every case, including the errors handled above.
        return false;
    }

    private void downloadFile(Uri uri, String fileName) {
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if(contentType == null) {
            contentType = "*/*";
        }
        request.setMimeType(contentType);
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Runs for a first-time download, and for the attach choice with a unique name.
     */
    void downloadFileOnConfirm(Uri cachedUri, String fileName, DialogInterface dialog) {
        downloadFile(cachedUri, fileName);
    }

    /**
     * Overwrite choice: the existing file is removed before the download is queued under the same
     * name.
     */
    void deleteAndDownload(File file, Uri cachedUri, String fileName, DialogInterface dialog) {
        file.delete();
        downloadFile(cachedUri, fileName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.case_details_activity;
    }

    @Override
    protected void onPermissionGranted(String permission) {
        // The read permission belongs to the upload picker. Any other granted permission is taken
        // as the write permission asked for in showFile, so the download dialog is shown for
        // currentFile.
        if(Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            withFragment(CaseDetailsFragment.class, CaseDetailsFragment::openFilePicker);
        } else {
            showDownloadDialog(currentFile.getFileName());
        }
    }

    @Override
    protected int getTitleResId() {
        // The inherited overlay stays active only until the first file load or file open replaces
        // it, so until then the title is the loading message.
        if(progressBarOverlay == savedProgressBarOverlay) {
            return R.string.case_details_loading_message;
        }
        return R.string.case_details;
    }

    /**
     * First hides the fragment's progress. Videos then play in a VideoPlayerFragment, and other
     * files are offered for download once write permission is held.
     */
    private void showFile(Uri contentUri) {
        setProgressBarOverlay(indeterminateProgressBarOverlay);
        Fragment detailsFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if(detailsFragment instanceof CaseDetailsFragment) {
            ((CaseDetailsFragment)detailsFragment).onUploadFinished();
        }
        if(currentFile.isVideo()) {
            // The progress stays visible while the player is shown; onBackPressed hides it again.
            setProgressVisible(true);
            showFragment(VideoPlayerFragment.newInstance(contentUri), true);
        } else {
            // While the permission is still missing, the dialog is left to onPermissionGranted.
            if(!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            showDownloadDialog(currentFile.getFileName());
        }
    }

    /**
     * Caches before calling showFile so the URI resolves from the entry just stored. For example,
     * video info is stored and read back under getStorageFileName(true).
     */
    private void cacheFileInfo(String storageFileName, FileInfo fileInfo) {
        FileUriCache fileUriCache = FileUriCache.getInstance();
        fileUriCache.put(storageFileName, fileInfo);
        showFile(fileUriCache.getUri(storageFileName));
    }

    @Override
    protected void onUploadFinished() {
        // Reloads the file list after an upload so the list shows the server's current files.
        loadFiles();
    }

    public boolean canUpload() {
        return isConnected();
    }

    public void showEditFragment() {
        showFragment(new CaseEditFragment(), true);
    }

    public void loadFiles() {
        setProgressBarOverlay(indeterminateProgressBarOverlay);
        eventSourceId = ApiClient.IdHelper.newId(1375731712);
        // The reply arrives as a CaseFilesResponse in onEvent; errors go to handleNetworkEvent
        // under this id's tag.
        ApiClient.getService().filesBy(item.getCaseId(), new FactoryCallback<>(eventSourceId,
                CaseFilesResponse::new));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the fragment in the container, for example the 502 request that
        // makes it reload the files.
        Fragment detailsFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if(detailsFragment != null) {
            detailsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the video player hides the progress that showFile turned on for it.
        if(getFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof VideoPlayerFragment) {
            setProgressVisible(false);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first start.
        if(savedInstanceState == null) {
            showFragment(new CaseDetailsFragment(), false);
        }
    }

    public void onEvent(CaseFilesResponse event) {
        if(event.matchesStatus(eventSourceId)) {
            // The raw List cast hands the payload to setFiles; a null or empty payload hides the
            // header there.
            withFragment(CaseDetailsFragment.class, fragment -> fragment.setFiles((List) event.getPayload()));
        }
    }

    public void onEvent(GenericResponse<FileInfo> event) {
        if(event.matchesStatus(eventSourceId)) {
            // A plain FileInfo is cached under the plain storage name, and a VideoFileInfo under
            // getStorageFileName(true), which matches the key openFile reads for each kind.
            if(event.isPayloadOfType(FileInfo.class)) {
                cacheFileInfo(currentFile.getStorageFileName(), event.getPayload());
            } else if(event.isPayloadOfType(VideoFileInfo.class)) {
                cacheFileInfo(currentFile.getStorageFileName(true), event.getPayload());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when set; initViews checks for the key before reading it.
        if(currentFile != null) {
            outState.putParcelable("CaseDetailsActivity.currentRemoteFile", currentFile);
        }
    }

    private void setProgressBarOverlay(View progressBarOverlay) {
        // Replaces the inherited overlay reference, and getTitleResId depends on which object it
        // holds.
        this.progressBarOverlay = progressBarOverlay;
    }

    /**
     * Uses the cached URI for currentFile and checks the public Downloads folder for the same
     * name. If the file exists, the user chooses between overwriting it and saving under a free
     * name from uniqueFileName. Otherwise a plain confirmation is shown, and its back button takes
     * no action.
     */
    private void showDownloadDialog(final String fileName) {
        FileUriCache fileUriCache = FileUriCache.getInstance();
        final Uri cachedUri = fileUriCache.getUri(currentFile.getStorageFileName(currentFile.isVideo()));
        File destinationFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if(destinationFile.exists()) {
            // Was possibly already downloaded, let the user overwrite or rename
            String attachmentFileName = LocalFileUtils.uniqueFileName(destinationFile.getParentFile(), fileName);
            ButtonDialogFragment dialogFragment = ButtonDialogFragment.newInstance(R.string.download_dialog_title,
                    getString(R.string.file_exists_dialog_message, fileName, attachmentFileName));
            dialogFragment.setPositiveButton(R.string.overwrite_button,
                    dialog -> deleteAndDownload(destinationFile, cachedUri, fileName, dialog));
            dialogFragment.setNegativeButton(R.string.attach_button,
                    dialog -> downloadFileOnConfirm(cachedUri, attachmentFileName, dialog));
            dialogFragment.show(getFragmentManager(), null);
        } else {
            // Never downloaded before, ask for confirmation
            ButtonDialogFragment confirmationFragment = ButtonDialogFragment.newInstance(R.string.download_dialog_title,
                    getString(R.string.confirm_download_dialog_message));
            confirmationFragment.setPositiveButton(R.string.download_button,
                    dialog -> downloadFileOnConfirm(cachedUri, fileName, dialog));
            confirmationFragment.setNegativeButton(R.string.back_button, null);
            confirmationFragment.show(getFragmentManager(), null);
        }
    }
}
