package com.symelin.vievusolution;

/**
 * Queued action for requestStream, which passes clip on to the RTSP client. A null
 * streamUrl keeps the current camera mode.
 */
final class StartStreamAction implements CameraClient.Action {
    private final CameraClient client;
    private final String streamUrl;
    private final boolean clip;

    private StartStreamAction(CameraClient client, String streamUrl, boolean clip) {
        this.client = client;
        this.streamUrl = streamUrl;
        this.clip = clip;
    }

    public static CameraClient.Action create(CameraClient client, String streamUrl, boolean clip) {
        return new StartStreamAction(client, streamUrl, clip);
    }

    @Override
    public void run() {
        client.requestStream(streamUrl, clip);
    }
}
