/*
 * Hosts the camera-file screens and routes camera and metadata events between them. It starts on
 * the recording list, or on a no-camera screen when the camera is not connected. Picking a
 * recording loads its metadata over FTP. The metadata event then shows the details fragment or,
 * after a save, pops back, and the loaded File is kept in item for the fragments. CameraClient
 * connection and mode events rebuild the list or start live view. onStop asks for pre-recording to
 * be restored unless the activity is only stepping into live view or going back.
 */
package com.symelin.vievusolution.details.camera;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import com.symelin.vievusolution.CameraClient;
import com.symelin.vievusolution.NoCameraFragment;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.WifiStateReceiver;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.details.BaseDetailsActivity;
import com.symelin.vievusolution.details.location.LocationFragment;
import com.symelin.vievusolution.dialog.CustomViewDialogFragment;
import com.symelin.vievusolution.media.LiveViewActivity;
import com.symelin.vievusolution.net.ftp.MetadataFtpClient;
import com.symelin.vievusolution.net.ftp.Refreshable;
import com.symelin.vievusolution.recording.RecordingIndex;
import com.symelin.vievusolution.response.EntityResponse;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.GenericResponse;
import com.symelin.vievusolution.util.AndroidUtils;

import java.util.List;

public class CameraFilesActivity extends BaseDetailsActivity<File> implements Refreshable, WifiStateReceiver.WifiStateListener {

    /**
     * The recording picked in the list, set by selectRecording. Its title is read when metadata
     * arrives and when saving, and its URL is read when starting live view.
     */
    private RecordingIndex selectedRecording;
    /**
     * True while a mode request from playCamera is outstanding, so repeated taps send only one
     * request.
     */
    private boolean livePlayPending;
    /**
     * Set just before leaving for live view or going back, so the next onStop skips the pre-record
     * restore once.
     */
    private boolean returningFromChild;
    private CameraFileListFragment listFragment;
    private WifiStateReceiver<CameraFilesActivity> lifecycleHelper = new WifiStateReceiver<>();

    static void deliverActivityResult(int requestCode, int resultCode, Intent data, LocationFragment locationFragment) {
        locationFragment.onActivityResult(requestCode, resultCode, data);
    }

    static void deliverCategories(GenericResponse<List<Category>> response, CameraFileDetailsFragment frag) {
        frag.showCategory(response.getPayload());
    }

    private void launchLiveView() {
        returningFromChild = true;
        LiveViewActivity.start(this, selectedRecording.getUrl());
    }

    @Override
    public void handleItem(File file) {
        setProgressVisible(true);
        // Saving needs a selected recording, because its title names the metadata to write. The
        // result comes back as a MetadataEvent with isSave set.
        MetadataFtpClient.getInstance().saveMetadataAsync(selectedRecording.getTitle(), file);
    }

    @Override
    protected void handleResult(EntityResponse<File> response) {
        // no-op
    }

    public void selectRecording(RecordingIndex index) {
        selectedRecording = index;
        setProgressVisible(true);
        // The result comes back in onEvent(MetadataEvent), which also hides the progress
        // indicator.
        MetadataFtpClient.getInstance().loadMetadataAsync(index.getTitle());
    }

    @Override
    protected boolean handleNetworkEvent(ErrorResponse response) {
        return false;
    }

    @Override
    public void onWifiDisconnected() {
        withFragment(LocationFragment.class, frag -> frag.hideSearch());
        lifecycleHelper.handleWifiOff();
    }

    @Override
    protected int getTitleResId() {
        return R.string.metadata_has_been_saved;
    }

    public RecordingIndex getSelectedRecording() {
        return selectedRecording;
    }

    @Override
    public void onWifiConnected(String ssid) {
        AndroidUtils.bindToWifiNetwork(this);
        CameraClient.getInstance().startLiveView();
        // The location fragment's refresh is skipped while the activity is stopped.
        if (!stopped) {
            withFragment(LocationFragment.class, frag -> frag.refreshRequestCode());
        }
    }

    @Override
    public void refresh() {
        // Sets the mandatory-reconnect flag before asking the client to start live view again.
        CameraClient.getInstance().setMandatoryReconnect(true);
        CameraClient.getInstance().startLiveView();
    }

    public void playCamera() {
        // When isLE5 is true, live view waits for the current mode, which
        // onEventMainThread(ModeEvent) receives; otherwise it launches at once.
        if (CameraClient.getInstance().isLE5()) {
            if (!livePlayPending) {
                livePlayPending = true;
                setProgressVisible(true);
                CameraClient.getInstance().requestCurrentMode();
            }
        } else {
            launchLiveView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 701 is passed on, and it goes to the LocationFragment through
        // withFragment.
        if (requestCode == 701) {
            withFragment(LocationFragment.class, frag -> deliverActivityResult(requestCode, resultCode, data, frag));
        }
    }

    @Override
    public void onBackPressed() {
        returningFromChild = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a connection, shows the no-camera screen and asks the client to start live view;
        // with one, shows a new recording list.
        if (!CameraClient.getInstance().getConnection().isConnected()) {
            showFragment(NoCameraFragment.newInstance(true), false);
            CameraClient.getInstance().startLiveView();
        } else {
            listFragment = new CameraFileListFragment();
            showFragment(listFragment, false);
        }
    }

    public void onEvent(GenericResponse<List<Category>> response) {
        // Only responses with status 0 are passed to the details fragment.
        if (!response.matchesStatus(0)) return;
        withFragment(CameraFileDetailsFragment.class, frag -> deliverCategories(response, frag));
    }

    public void onEvent(MetadataFtpClient.MetadataEvent event) {
        if (event.hasFile()) {
            // The loaded or saved File replaces item, and its camera file name comes from the
            // selected recording's title, so selectedRecording must still be set here.
            item = event.getFile();
            item.setCameraFileName(selectedRecording.getTitle());
            // After a save the back stack is popped to leave the edit screen; after a load the
            // details fragment is shown.
            if (event.isSave()) {
                showToast(R.string.metadata_has_been_saved);
                AndroidUtils.hideKeyboard(this);
                getFragmentManager().popBackStack();
            } else {
                showFragment(new CameraFileDetailsFragment(), true);
            }
        } else {
            showToast(R.string.failed_load_metadata);
        }
        setProgressVisible(false);
    }

    public void onEventMainThread(CameraClient.ConnectionEvent event) {
        if (!cacheEvent(event)) {
            if (event.isConnected()) {
                // When screens are stacked, the whole back stack is popped at once and the old
                // list removed before a fresh list is shown.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getFragmentManager().beginTransaction().remove(listFragment).commit();
                }
                listFragment = new CameraFileListFragment();
                showFragment(listFragment, false);
            } else {
                showFragment(NoCameraFragment.newInstance(false), false);
            }
        }
    }

    public void onEventMainThread(CameraClient.ModeEvent event) {
        if (!cacheEvent(event)) {
            setProgressVisible(false);
            if (livePlayPending) {
                // For mode 17 a shutdown dialog is shown in place of live view; any other mode
                // launches it.
                if (event.getMode() == 17) {
                    CustomViewDialogFragment.newInstance(R.string.shutdown, getString(R.string.cant_start_liveview_when_shutdown), null).show(getFragmentManager(), null);
                } else {
                    launchLiveView();
                }
                // Cleared in both branches so the next play tap can send a new mode request.
                livePlayPending = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleHelper.register(this);
        setProgressVisible(CameraClient.getInstance().isPreRecordPending());
    }

    @Override
    public void onStop() {
        // The progress indicator is shown before stopping; onStart sets it again from
        // isPreRecordPending.
        setProgressVisible(true);
        super.onStop();
        lifecycleHelper.unregister();
        // The flag set by onBackPressed or launchLiveView is used up here, so that stop skips
        // requestPreRecordRestore; every other stop calls it.
        if (returningFromChild) {
            returningFromChild = false;
        } else {
            CameraClient.getInstance().requestPreRecordRestore();
        }
    }
}
