/*
 * Queued action, used by requestCurrentMode, that posts the camera's current mode as a ModeEvent
 * after CameraClient has connected.
 */
package com.symelin.vievusolution;

final class PostModeAction implements CameraClient.Action {
    private final CameraClient client;

    private PostModeAction(CameraClient client) {
        this.client = client;
    }

    public static CameraClient.Action create(CameraClient client) {
        return new PostModeAction(client);
    }

    @Override
    public void run() {
        client.postCurrentMode();
    }
}
