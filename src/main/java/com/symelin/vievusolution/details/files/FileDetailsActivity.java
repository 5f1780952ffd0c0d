/*
 * Shows one file's details, choosing a details fragment by file type on first creation, and
 * fetches or reuses a playable video URI. handleItem and loadConvertedVideo each start a network
 * request under a fresh eventSourceId. The onEvent handlers and handleNetworkEvent then act only
 * on replies tied to that id. Fetched URIs go into the shared FileUriCache and reach the screen
 * through showVideo. The useConvertedUrl flag picks the storage file name that keys the cache and
 * is kept across activity recreation.
 */
package com.symelin.vievusolution.details.files;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.FileInfo;
import com.symelin.vievusolution.bean.VideoFileInfo;
import com.symelin.vievusolution.details.BaseDetailsActivity;
import com.symelin.vievusolution.details.VideoPlayerFragment;
import com.symelin.vievusolution.details.location.LocationFragment;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.BaseEventCallback;
import com.symelin.vievusolution.net.EntityCallback;
import com.symelin.vievusolution.response.EntityResponse;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.response.ShareLinkResponse;
import com.symelin.vievusolution.store.FileUriCache;

import java.net.UnknownHostException;

public class FileDetailsActivity extends BaseDetailsActivity<File> {
    /**
     * Set by loadConvertedVideo and never cleared. While set, onEvent caches under the converted
     * storage name instead of the plain one.
     */
    private boolean useConvertedUrl;

    /**
     * Opens the details screen for the given file, with request code 101 passed to the base
     * starter.
     */
    public static void start(Activity from, File file) {
        BaseDetailsActivity.start(from, file, FileDetailsActivity.class, 101);
    }

    /**
     * Stores the URI on the item every time, even null, but plays it only when the visible
     * fragment is a VideoFileDetailsFragment. Other fragments can read the URI from the item
     * later.
     */
    private void showVideo(Uri videoUri) {
        setProgressVisible(false);
        item.setVideoStreamUri(videoUri);
        Fragment frag = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (frag instanceof VideoFileDetailsFragment)
            ((VideoFileDetailsFragment)frag).playVideo(videoUri);
    }

    @Override
    public void handleItem(File changedFile) {
        setProgressVisible(true);
        // Edit requests use their own request id base
        eventSourceId = ApiClient.IdHelper.newId(872415232);
        ApiClient.getService().editVideo(changedFile, new EntityCallback<>(eventSourceId, changedFile));
    }

    @Override
    protected void handleResult(EntityResponse<File> r) {
        // Copies into the existing item rather than replacing it, so fragments that already hold
        // getItem() see the edited values.
        r.getEntity().copyTo(item);
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    protected boolean handleNetworkEvent(ErrorResponse resp) {
        // Host lookup failures return false before the id check, so they never clear the video.
        if (resp.getError() instanceof UnknownHostException)
            return false;

        // Failures whose status code has high bits other than the edit base (for example, a
        // conversion request started with base 838860800) clear the video and return true. Edit
        // failures fall through and return false.
        if (ApiClient.IdHelper.highBits(resp.getStatusCode()) != 872415232) {
            showVideo(null);
            return true;
        }

        return false;
    }

    public void showEditFragment() {
        Fragment frag = new FileEditFragment();
        showFragment(frag, true);
    }

    @Override
    protected int getTitleResId() {
        return R.string.file_details_title;
    }

    public void loadConvertedVideo() {
        // Must be set before the request, because onEvent picks its cache key from this flag. The
        // reply is then stored under the same converted name that the getUri lookup below checks.
        useConvertedUrl = true;

        FileUriCache instance = FileUriCache.getInstance();
        Uri uri = instance.getUri(item.getStorageFileName(true));
        // On a cache miss, the progress indicator stays visible until onEvent or an error reply
        // calls showVideo.
        if (uri == null) {
            setProgressVisible(true);
            // Conversion requests use their own request id base
            eventSourceId = ApiClient.IdHelper.newId(838860800);
            ApiClient.getService().convertedVideoFileInfo(item.getStorageFileName(), new BaseEventCallback<>(eventSourceId));
        } else
            showVideo(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward the result to the location fragment
        if (requestCode == 701)
            withFragment(LocationFragment.class, fragment -> fragment.onActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onBackPressed() {
        Fragment videoFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        // Hides the progress indicator when leaving the video player fragment, then lets normal
        // back handling run.
        if (videoFragment instanceof VideoPlayerFragment)
            setProgressVisible(false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. On recreation, the fragment manager brings back the shown
        // fragment, so only the flag needs restoring.
        if (savedInstanceState == null) {
            // File type 5 maps to the audio fragment, 0 to image, 1 to video and 4 to video info.
            // Any other value gets the generic FileDetailsFragment.
            switch(item.getFileType()) {
                case 5:
                    showFragment(new AudioFileDetailsFragment(), false);
                    break;
                case 0:
                    showFragment(new ImageFileDetailsFragment(), false);
                    break;
                case 1:
                    showFragment(new VideoFileDetailsFragment(), false);
                    break;
                case 4:
                    showFragment(new VideoFileInfoFragment(), false);
                    break;
                default:
                    showFragment(new FileDetailsFragment(), false);
            }
        } else
            useConvertedUrl = savedInstanceState.containsKey("VideoDetailsActivity.useConvertedUrl") && savedInstanceState.getBoolean
                    ("VideoDetailsActivity.useConvertedUrl");
    }

    @SuppressWarnings("unused")
    public void onEvent(GenericResponse<FileInfo> resp) {
        // Only replies to the current request that carry a VideoFileInfo payload are cached.
        if (!resp.matchesStatus(eventSourceId) || !resp.isPayloadOfType(VideoFileInfo.class))
            return;

        // Transform response to cache
        FileUriCache instance = FileUriCache.getInstance();
        // Uses the same key form that loadConvertedVideo looks up, so a second call finds the
        // cached URI and skips the request.
        String key = item.getStorageFileName(useConvertedUrl);
        instance.put(key, resp.getPayload());
        showVideo(instance.getUri(key));
    }

    @SuppressWarnings("unused")
    public void onEvent(ShareLinkResponse resp) {
        // Share link replies pass through the same id filter and go straight to showVideo without
        // caching.
        if (!resp.matchesStatus(eventSourceId))
            return;

        showVideo(resp.getShareUri());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when true. Its absence reads as false in onCreate, which matches
        // the field's default.
        if (useConvertedUrl)
            outState.putBoolean("VideoDetailsActivity.useConvertedUrl", true);
    }
}
