/*
 * Main menu screen with a list of actions, a camera status bar and a progress overlay driven by
 * camera events. onCreate binds views, logs out if the session has no permissions, fills the list
 * and checks for pending pre-recording. Event-bus callbacks then show or hide the overlay and
 * bottom bar, and the camera menu item is disabled while the overlay is visible. Returning from a
 * screen started with request code 901 runs the camera check again, and Wi-Fi listening is active
 * only between onStart and onStop.
 */
package com.symelin.vievusolution;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.symelin.vievusolution.adapter.MainMenuAdapter;
import com.symelin.vievusolution.containment.IntContainment;
import com.symelin.vievusolution.dialog.CustomViewDialogFragment;
import com.symelin.vievusolution.response.ConnectivityEvent;
import com.symelin.vievusolution.store.Session;
import com.symelin.vievusolution.util.AndroidUtils;
import com.symelin.vievusolution.util.SessionUtils;
import com.symelin.vievusolution.recording.CameraStatus;

public class MainActivity extends EventBusActivity implements WifiStateReceiver.WifiStateListener {
	@Bind(R.id.bottom_bar) View bottomBar;
	@Bind(R.id.charge_level_image_view) ImageView chargeLevelImageView;
	@Bind(R.id.storage_status_text_view) TextView  storageStatusTextView;
	@Bind(R.id.progress_bar_overlay) View       progressBarOverlay;
	/**
	 * Registered in onStart and unregistered in onStop, so Wi-Fi callbacks only arrive while the
	 * screen is started.
	 */
	private WifiStateReceiver<MainActivity> connectionRegistrar = new WifiStateReceiver<MainActivity>(false);
	/**
	 * cameraMenuItem stays null until onCreateOptionsMenu runs, which is why setProgressVisible
	 * checks it first.
	 */
	private MenuItem cameraMenuItem, extraMenuItem = null;
	private MainMenuAdapter menuAdapter;
	/**
	 * Static bridge that lets code outside an instance reach the private setVersionText for a
	 * given activity.
	 */
	static void setVersionText(MainActivity activity, View aboutDialog) { activity.setVersionText(aboutDialog); }

	/**
	 * Needs both a session user and a connection; a user without connectivity counts as logged
	 * out.
	 */
	public boolean isLoggedIn() { return Session.getInstance().getUser() != null && isConnected(); }

	public void handleMenuAction() { openUploadIfPermitted(); }

	/**
	 * Runs after a permission request succeeds. When requestPermission already returns true,
	 * openUploadIfPermitted opens the upload screen itself.
	 */
	@Override protected void onPermissionGranted(String permission) { startScreen(UploadActivity.class); }

	private void setVersionText(View aboutDialog) {
		// The view passed in must itself be a TextView, or this cast throws ClassCastException.
		TextView versionTextView = (TextView) aboutDialog;
		versionTextView.setText(getString(R.string.version_x, "1.18.0.6"));
	}

	private void showAboutDialog() {
		CustomViewDialogFragment.newInstance(R.string.about, R.layout.about,
				ViewConsumer.create(this)).show(getFragmentManager(), null);
	}

	private void refreshCameraState() {
		AndroidUtils.bindToWifiNetwork(this);
		// The overlay is shown if a pre-record is pending or a restore request returns true.
		// Because of short-circuiting, a restore is only requested when nothing is pending. The
		// network binding wraps these calls and is undone right after.
		if((CameraClient.getInstance().isPreRecordPending() || CameraClient.getInstance().requestPreRecordRestore())) setProgressVisible(true);
		AndroidUtils.unbindNetwork(this);
	}

	public void startScreen(Class<? extends Activity> activityClass) {
		// Unbinding first means the next screen starts without the Wi-Fi binding that
		// refreshCameraState or other code may have left.
		AndroidUtils.unbindNetwork(this);
		startActivity(new Intent(this, activityClass));
	}

	public void setProgressVisible(boolean progressVisible) {
		// Both null checks matter because this can run before views are bound or before the
		// options menu exists.
		if(progressBarOverlay != null) progressBarOverlay.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
		// Disabling the camera item while busy stops AssignedCameraActivity from being opened
		// mid-operation.
		if(cameraMenuItem != null) cameraMenuItem.setEnabled(!progressVisible);
	}

	public void startScreenForResult(Class<? extends Activity> activityClass) {
		// onActivityResult matches 901. Unlike startScreen, this does not unbind the network
		// first.
		startActivityForResult(new Intent(this, activityClass), 901);
	}

	@Override public void onWifiDisconnected() {
		setProgressVisible(false);
		bottomBar.setVisibility(View.GONE);
	}

	protected void onUploadScreenRequested(String message) { startScreen(UploadActivity.class); }

	public boolean isProgressVisible() {
		return progressBarOverlay != null && progressBarOverlay.getVisibility() == View.VISIBLE;
	}

	public void openUploadIfPermitted() {
		if(requestPermission("android.permission.READ_EXTERNAL_STORAGE")) startScreen(UploadActivity.class);
	}

	@Override public void onWifiConnected(String ssid) {}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code and data are ignored, so any return from that screen, including a cancel,
		// re-checks the camera state.
		if(requestCode == 901) refreshCameraState();
	}

	/** Ignore back presses while the progress overlay is shown. */
	@Override public void onBackPressed() {
		// While the overlay is up, back presses are swallowed so the user cannot leave
		// mid-operation.
		if(!isProgressVisible()) super.onBackPressed();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidUtils.disablePermanentMenuKey(this);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		// With no permissions the user is logged out and setup stops before the list and camera
		// check.
		if(Session.getInstance().getPermissions() == null) { SessionUtils.logout(this); return;}
		ListView listView = ButterKnife.findById(this, android.R.id.list);
		listView.setAdapter(menuAdapter = new MainMenuAdapter(this));
		refreshCameraState();
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		ActionBar actionBar = getActionBar();
		assert actionBar != null;
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setIcon(R.drawable.app_logo);
		// Kept so setProgressVisible can enable or disable it later.
		cameraMenuItem = menu.findItem(R.id.camera);
		return true;
	}

	/** Hide the progress overlay when the camera disconnects. */
	public void onEventMainThread(CameraClient.ConnectionEvent connectionEvent) {
		// The overlay is hidden only on a disconnect while it is visible and when cacheEvent
		// returns false. Because the visibility test comes first, cacheEvent is only called for
		// such disconnects.
		if(!connectionEvent.isConnected() && progressBarOverlay.getVisibility() == View.VISIBLE && !cacheEvent
				(connectionEvent)) setProgressVisible(false);
	}

	/** Dismiss progress bar when the camera switches to one of the listed modes. */
	public void onEventMainThread(CameraClient.ModeEvent modeEvent) {
		// cacheEvent runs first for every mode event. The overlay is hidden only when it returns
		// false and the mode is 1, 17 or -1; a mode of 5, for example, leaves it shown.
		if(!cacheEvent(modeEvent) && IntContainment.containing(modeEvent.getMode()).isIn(1,
				17, -1)) setProgressVisible(false);
	}

	/**
	 * Redraws the menu rows on a connectivity change, skipped while stopped is set.
	 */
	public void onEventMainThread(ConnectivityEvent response) { if(!stopped) menuAdapter.notifyDataSetChanged(); }

	public void onEventMainThread(CameraStatus cameraStatus) {
		// A capacity of 0 hides the bar. Above 0 the bar is shown, the battery level drives the
		// image's drawable level and the storage text is formatted by the status.
		if(cameraStatus.getCapacity() > 0) {
			bottomBar.setVisibility(View.VISIBLE);
			chargeLevelImageView.setImageLevel(cameraStatus.getBatteryLevel());
			storageStatusTextView.setText(cameraStatus.formatStorage());
		} else bottomBar.setVisibility(View.GONE);
	}

	@OnItemClick(android.R.id.list)
	protected void onListItemClick(int position) {
		((MainMenuAdapter.MainMenuItem) menuAdapter.getItem(position)).perform(this);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Opens the camera screen directly, without the network unbind that startScreen does.
			case R.id.camera: startActivity(new Intent(this, AssignedCameraActivity.class)); return true;
			case R.id.about: showAboutDialog(); return true;
			case R.id.log_out: SessionUtils.logout(this); return true;
			default: return super.onOptionsItemSelected(item);
		}
	}

	@Override public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop; registering twice without it would depend on
		// WifiStateReceiver's handling.
		connectionRegistrar.register(this);
	}

	@Override public void onStop() {
		super.onStop();
		connectionRegistrar.unregister();
	}
}
