/*
 * Screen shown when no camera is reachable. It switches between a progress bar and an error layout
 * whose icon and text depend on whether Wi-Fi is enabled. With Wi-Fi on, a single tap shows
 * progress and asks a Refreshable host to refresh, and a double tap opens Wi-Fi settings. With
 * Wi-Fi off, a click opens those settings. The in_progress argument decides which view appears
 * first.
 */
package com.symelin.vievusolution;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symelin.vievusolution.net.ftp.Refreshable;

public class NoCameraFragment extends BaseFragment {

    @Bind(R.id.loading_indicator)
    ProgressBar progressBar;
    @Bind(R.id.cameraErrorLayout)
    LinearLayout errorLayout;

    /**
     * showProgress(true) runs first even when the host is not Refreshable.
     */
    public void refresh() {
        showProgress(true);

        if (getActivity() instanceof Refreshable) {
            ((Refreshable) getActivity()).refresh();
        }
    }

    /**
     * Does nothing while progressBar is null, before binding or after unbinding; otherwise exactly
     * one of the two views is visible.
     */
    public void showProgress(boolean progressEnabled) {
        if (progressBar != null) {
            if (!progressEnabled) {
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onCreateView only checks that the key exists, so the stored value is never read.
     */
    public static NoCameraFragment newInstance(boolean showProgress) {
        final NoCameraFragment fragment = new NoCameraFragment();

        if (showProgress) {
            Bundle args = new Bundle();
            args.putBoolean("in_progress", true);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_no_camera, container, false);
        ButterKnife.bind(this, view);

        final TextView title = ButterKnife.findById(view, R.id.indicator_title);
        final ImageView icon = ButterKnife.findById(view, R.id.error_icon);
        final TextView wiFiTitle = ButterKnife.findById(view, R.id.cameraErrorTitle);
        wiFiTitle.setText(R.string.title_connect_to_camera);

        final Context ctx = getActivity().getApplicationContext();
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        boolean showProgress = false;

        if (getArguments() != null && getArguments().containsKey("in_progress")) {
            showProgress = true;
        }

        showProgress(showProgress);

        // Only WIFI_STATE_ENABLED counts as on; enabling, disabling and unknown states show the
        // Wi-Fi-off branch.
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new WiFiGestureListener());

            icon.setImageResource(R.drawable.ic_wifi_tethering_grey600_48dp);
            title.setText(R.string.subtitle_camera_status_unavailable);
            // Returning true consumes every touch, so the bound click listener never fires in this
            // branch.
            final View.OnTouchListener listener = (v, event) -> {
                gestureDetector.onTouchEvent(event);
                return true;
            };
            errorLayout.setOnTouchListener(listener);
        } else {
            icon.setImageResource(R.drawable.ic_wifi_off_grey600_48dp);
            title.setText(R.string.subtitle_camera_status_disabled);
            // No touch listener is set here, so a click reaches the bound listener and opens Wi-Fi
            // settings.
            errorLayout.setClickable(true);
        }

        return view;
    }

    @OnClick(R.id.cameraErrorLayout)
    public void openWiFiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private class WiFiGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A single tap is confirmed only when no second tap follows, so a double tap does not also
         * refresh.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            refresh();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Consume the down event so that taps are detected
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            openWiFiSettings();
            return true;
        }
    }
}
