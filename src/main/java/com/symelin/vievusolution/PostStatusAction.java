/*
 * Queued action, used by requestStatus, that posts the camera status from the PTP-IP connection to
 * EventBus after connecting.
 */
package com.symelin.vievusolution;

final class PostStatusAction implements CameraClient.Action {
    private final CameraClient client;

    private PostStatusAction(CameraClient client) {
        this.client = client;
    }

    public static CameraClient.Action create(CameraClient client) {
        return new PostStatusAction(client);
    }

    @Override
    public void run() {
        client.postStatus();
    }
}
