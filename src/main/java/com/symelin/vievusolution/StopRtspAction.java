/*
 * Queued action that shuts down the RTSP client passed to it at creation, instead of reading it
 * from CameraClient when it runs.
 */
package com.symelin.vievusolution;

import com.symelin.vievusolution.media.receiver.RtspClient;

final class StopRtspAction implements CameraClient.Action {
    private final RtspClient rtsp;

    private StopRtspAction(RtspClient rtsp) {
        this.rtsp = rtsp;
    }

    public static CameraClient.Action create(RtspClient rtsp) {
        return new StopRtspAction(rtsp);
    }

    @Override
    public void run() {
        rtsp.shutdown();
    }
}
