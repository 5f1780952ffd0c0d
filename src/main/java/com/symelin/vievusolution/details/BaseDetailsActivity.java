/*
 * Base screen for viewing and editing one user-related item, started for a result with the item as
 * a Parcelable extra. It hosts fragments in one container and shows a progress overlay while a
 * request runs. Event-bus responses are handled only when they carry the current eventSourceId. A
 * successful EntityResponse sends the item back as the result and pops the back stack, while
 * errors go to the subclass first. The item and the overlay state survive recreation through the
 * saved state bundle.
 */
package com.symelin.vievusolution.details;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.symelin.vievusolution.EventBusActivity;
import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.UserRelatedBean;
import com.symelin.vievusolution.details.location.LocationFragment;
import com.symelin.vievusolution.dialog.ButtonDialogFragment;
import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.response.EntityResponse;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.PingResultEvent;
import com.symelin.vievusolution.util.AndroidUtils;

public abstract class BaseDetailsActivity<TItem extends UserRelatedBean<TItem>> extends EventBusActivity {

    /**
     * The same key carries the item into the activity and back out in the result intent.
     */
    private static final String EXTRA_ITEM = "BaseDetailsActivity.item";
    private static final String EXTRA_IN_PROGRESS = "BaseDetailsActivity.isInProgress";
    @Bind(R.id.progress_overlay)
    protected View progressBarOverlay;
    protected TItem item;
    /**
     * Set by loadWithCallback and called once its PingResultEvent arrives; when null, the result
     * only hides the overlay.
     */
    protected com.annimon.stream.function.Consumer<Boolean> resultCallback = null;

    protected static <TItem extends UserRelatedBean<TItem>> void start(Activity activity, TItem item, Class<? extends BaseDetailsActivity<TItem>> cls, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_ITEM, item);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the overlay until the matching PingResultEvent arrives, then passes its value to
     * callback. A second call replaces both the callback and the id, so events from the earlier
     * request are ignored.
     */
    public void loadWithCallback(int idPrefix, com.annimon.stream.function.Consumer<Boolean> callback) {
        setProgressVisible(true);
        resultCallback = callback;
        // The callback and id are set before the ping starts, so a response that arrives right
        // away can already be matched.
        eventSourceId = ApiClient.IdHelper.newId(idPrefix);
        ApiClient.startPing(eventSourceId);
    }

    protected abstract int getTitleResId();

    public void showFragment(Fragment fragment, boolean replace) {
        AndroidUtils.replaceFragment(this, fragment, replace);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over the intent so the edited item and the overlay of a running
        // request come back after recreation.
        if (savedInstanceState != null) {
            initViews(savedInstanceState);
            // Only true is ever saved, so a missing key means no request was running.
            boolean isInProgress = savedInstanceState.containsKey(EXTRA_IN_PROGRESS) && savedInstanceState.getBoolean(EXTRA_IN_PROGRESS);
            setProgressVisible(isInProgress);
        } else {
            initViews(getIntent().getExtras());
        }
    }

    protected void initViews(Bundle bundle) {
        AndroidUtils.disablePermanentMenuKey(this);
        setContentView(R.layout.activity_fragment_container);
        // Must follow setContentView, since binding looks up the overlay in that layout.
        ButterKnife.bind(this);
        if (bundle != null && bundle.containsKey(EXTRA_ITEM)) {
            item = bundle.getParcelable(EXTRA_ITEM);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_ITEM, item);
        // Nothing is stored for a hidden overlay, and onCreate reads that as false.
        if (progressBarOverlay.getVisibility() == View.VISIBLE) {
            outState.putBoolean(EXTRA_IN_PROGRESS, true);
        }
    }

    public void onEvent(EntityResponse<TItem> response) {
        if (!response.matchesStatus(eventSourceId)) { // Event belongs to another request
            return;
        }
        // When cacheEvent returns true, the event is not handled here now.
        if (cacheEvent(response)) {
            return;
        }
        // If applied, the subclass updates from the response, the result intent gets the current
        // item and the back stack is popped. Otherwise the server message is shown and the
        // activity stays.
        if (response.getPayload().isApplied()) {
            handleResult(response);
            showToast(getTitleResId());
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ITEM, item);
            setResult(RESULT_OK, intent);
            getFragmentManager().popBackStack();
        } else {
            showToast(response.getPayload().getMessage());
        }

        // Runs on both outcomes, so the overlay is hidden whether or not the change was applied.
        progressBarOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(ErrorResponse errorResponse) {
        if (!errorResponse.matchesStatus(eventSourceId)) { // Event belongs to another request
            return;
        }
        if (cacheEvent(errorResponse)) {
            return;
        }
        // A true result means the subclass handled the error, and the overlay and save menu are
        // left as they are.
        if (!handleNetworkEvent(errorResponse)) {
            super.onEvent(errorResponse);
            progressBarOverlay.setVisibility(View.GONE);
            // Lets the edit fragment re-evaluate whether Save is enabled after the failed request.
            refreshEditFragment();
        }
    }

    protected abstract boolean handleNetworkEvent(ErrorResponse errorResponse);

    public void onEventMainThread(PingResultEvent event) {
        // Request ids are compared as numbers, so a ping from an earlier loadWithCallback is
        // ignored.
        if (event.getRequestId() != eventSourceId) { // Event belongs to another request
            return;
        }
        if (cacheEvent(event)) {
            return;
        }

        setProgressVisible(false);
        if (resultCallback != null) {
            resultCallback.accept(event.isSuccessful());
        }
    }

    public void setProgressVisible(boolean visible) {
        progressBarOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected abstract void handleResult(EntityResponse<TItem> response);

    public void setRotationEnabled(boolean rotationEnabled) {
        setRequestedOrientation(rotationEnabled ? ActivityInfo.SCREEN_ORIENTATION_USER : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPermissionGranted(String permission) {
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            // Once location permission is granted, LocationRefreshCallback is applied to a shown
            // LocationFragment; other permissions do nothing here.
            withFragment(LocationFragment.class, LocationRefreshCallback.instance());
        }
    }

    @Override
    protected void onPermissionDenied(String permission) {
        // If location permission is denied and a LocationFragment is present,
        // LocationPauseCallback is applied and the default handling is skipped. Otherwise the base
        // class handles the denial.
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                && withFragment(LocationFragment.class, LocationPauseCallback.instance())) {
            return;
        }
        super.onPermissionDenied(permission);
    }

    public TItem getItem() {
        return item;
    }

    public abstract void handleItem(TItem item);

    protected void refreshEditFragment() {
        Fragment f = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (f instanceof BaseEditFragment) {
            ((BaseEditFragment) f).updateSaveMenu();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the overlay shows, so the screen cannot be left during a running
        // request.
        if (progressBarOverlay.getVisibility() == View.VISIBLE) {
            return;
        }
        // A video fragment handles back itself: the first press leaves fullscreen, and only a
        // second press goes back.
        if (withFragment(VideoPlayerFragment.class, this::handleVideoBackPressed)) {
            return;
        }
        // Only an edit fragment asks for confirmation; any other screen goes back at once.
        if (!(getFragmentManager().findFragmentById(R.id.fragment_container) instanceof BaseEditFragment)) {
            super.onBackPressed();
            return;
        }

        ButtonDialogFragment dialogFragment = ButtonDialogFragment.newInstance(R.string.main_menu_caption_videos, getString(R.string.errors_unsaved_warning));
        // The positive button goes back through finishOnDialogBack, while the negative one only
        // dismisses the dialog and stays.
        dialogFragment.setPositiveButton(R.string.msg_save, this::finishOnDialogBack);
        dialogFragment.setNegativeButton(R.string.media_discard, DismissDialogListener.instance());
        dialogFragment.show(getFragmentManager(), null);
    }

    void finishOnDialogBack(DialogInterface dialog) {
        // Calls the base implementation directly so this override's checks and the dialog are not
        // run again.
        super.onBackPressed();
    }

    void handleVideoBackPressed(VideoPlayerFragment fragment) {
        if (fragment.isFullscreen()) {
            fragment.setFullscreen(false);
            return;
        }
        super.onBackPressed();
    }
}
