/*
 * Shows which camera Wi-Fi network the phone is on. onCreate binds to Wi-Fi, shows a progress
 * overlay and asks the camera client for its status. Event-bus callbacks then replace the overlay
 * with either the network name or a no-camera message.
 */
package com.symelin.vievusolution;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.symelin.vievusolution.recording.CameraStatus;
import com.symelin.vievusolution.util.AndroidUtils;

public class AssignedCameraActivity extends EventBusActivity {
	@Bind(R.id.connected_camera_text_view) TextView connectedCameraTextView;
	@Bind(R.id.progress_bar_overlay) View       progressBarOverlay;

	private void showConnectedCameraName() {
		WifiManager wifiManager  = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		WifiInfo    connectionInfo = wifiManager.getConnectionInfo();
		// From API 17 getSSID wraps the name in double quotes. The regex strips one enclosing
		// pair, so "\"Cam1\"" becomes Cam1, and a name without quotes passes through unchanged.
		connectedCameraTextView.setText(Build.VERSION.SDK_INT < 17 ? connectionInfo.getSSID() :
				connectionInfo.getSSID().replaceAll("^\"(.*)\"$", "$1"));
		progressBarOverlay.setVisibility(View.GONE);
	}

	private void showNoCameraConnected() {
		connectedCameraTextView.setText(R.string.no_camera_connected);
		progressBarOverlay.setVisibility(View.GONE);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidUtils.bindToWifiNetwork(this);
		setContentView(R.layout.assigned_camera_activity);
		ButterKnife.bind(this);
		progressBarOverlay.setVisibility(View.VISIBLE);
		CameraClient.getInstance().requestStatus();
	}

	public void onEventMainThread(CameraClient.ConnectionEvent connectionEvent) {
		// Only a disconnect changes the screen here. A connect waits for the status event to
		// decide between the name and the message.
		if(!connectionEvent.isConnected()) showNoCameraConnected();
	}

	public void onEventMainThread(CameraStatus cameraStatus) {
		// A capacity above zero counts as a camera being present. Zero or a negative value shows
		// the no-camera message instead.
		if(cameraStatus.getCapacity() > 0) showConnectedCameraName();
		else showNoCameraConnected();
	}
}
