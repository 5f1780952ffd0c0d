package com.symelin.vievusolution;

/**
 * Queued action for requestStream, with liveMode passed as its cameraMode argument. A null
 * streamUrl keeps the current camera mode.
 */
final class StartStreamAction implements CameraClient.Action {
    private final CameraClient client;
    private final String streamUrl;
    private final boolean liveMode;

    private StartStreamAction(CameraClient client, String streamUrl, boolean liveMode) {
        this.client = client;
        this.streamUrl = streamUrl;
        this.liveMode = liveMode;
    }

    public static CameraClient.Action create(CameraClient client, String streamUrl, boolean liveMode) {
        return new StartStreamAction(client, streamUrl, liveMode);
    }

    @Override
    public void run() {
        client.requestStream(streamUrl, liveMode);
    }
}
