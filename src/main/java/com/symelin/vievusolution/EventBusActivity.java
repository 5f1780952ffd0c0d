/*
 * Base activity that stays an EventBus subscriber from onCreate to onDestroy. While the activity
 * is stopped, events passed to cacheEvent are held back, one per event class, and reposted in
 * order on the next onStart. A static NetworkReceiver shared by all instances is registered while
 * an activity is started. It confirms connectivity with a ping and posts a ConnectivityEvent when
 * the state changes.
 */
package com.symelin.vievusolution;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.symelin.vievusolution.net.ApiClient;
import com.symelin.vievusolution.net.ftp.ThumbnailRequestHandler;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.response.PingResultEvent;
import com.symelin.vievusolution.response.ConnectivityEvent;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class EventBusActivity extends BaseActivity {

    private static final IntentFilter connectivityFilter =
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private static NetworkReceiver receiver = new NetworkReceiver();
    protected int eventSourceId;
    protected boolean stopped = true;
    /**
     * Holds one entry per event class, with the latest event winning; the LinkedHashMap order
     * decides the repost order.
     */
    protected LinkedHashMap<Class<?>, Object> pendingEvents = new LinkedHashMap<>();

    public boolean isStopped() {
        return stopped;
    }

    public boolean cacheEvent(Object event) {
        if (stopped) {
            // Removing first moves the class to the end, so caching A1, B1, A2 replays B1 then A2;
            // a plain put would keep A in its first position.
            pendingEvents.remove(event.getClass());
            pendingEvents.put(event.getClass(), event);
        }
        return stopped;
    }

    public boolean isConnected() {
        return receiver.connected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(ErrorResponse response) {
        // Handles only errors for this eventSourceId. While stopped, the error is cached, and the
        // repost on onStart brings it back here to show the toast.
        if (response.matchesStatus(eventSourceId) && !cacheEvent(response)) {
            response.showErrorToast(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceiver(receiver, connectivityFilter);
        // Cleared before reposting so the reposted events are handled here rather than cached
        // again.
        stopped = false;
        for (Map.Entry<Class<?>, Object> entry : pendingEvents.entrySet()) {
            EventBus.getDefault().post(entry.getValue());
        }
        pendingEvents.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
        stopped = true;
    }

    public static class NetworkReceiver extends BroadcastReceiver {

        private boolean connected = true;
        private ConnectivityManager connectivityManager;
        private int requestId;

        // Result of the check started in onReceive.
        public void onEvent(PingResultEvent event) {
            if (event.getRequestId() == requestId) {
                // Registration marks a ping in flight, so unregistering lets the next broadcast
                // start a new one; an event is posted only when the connected state flips.
                EventBus.getDefault().unregister(this);
                if (connected != event.isSuccessful()) {
                    connected = event.isSuccessful();
                    EventBus.getDefault().post(new ConnectivityEvent(connected));
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context
                    .getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A BLOCKED network is checked by ping rather than treated as down.
            if (info != null && (
                info.isConnected() ||
                    info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED)) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    requestId = ApiClient.IdHelper.newId(0);
                    EventBus.getDefault().register(this);
                    ApiClient.startPing(requestId);
                }
            } else {
                // Without a usable network the state is set at once with no ping, and the event is
                // posted even if already disconnected.
                connected = false;
                EventBus.getDefault().post(new ConnectivityEvent(connected));
                ThumbnailRequestHandler.shutdown();
                CameraClient.getInstance().setMandatoryReconnect(true);
            }
        }
    }
}
