/*
 * Failure action for requestMediaService: it clears the requested flag so another media request
 * can be queued after a failed attempt.
 */
package com.symelin.vievusolution;

final class ResetMediaRequestAction implements CameraClient.Action {
    private final CameraClient client;

    private ResetMediaRequestAction(CameraClient client) {
        this.client = client;
    }

    public static CameraClient.Action create(CameraClient client) {
        return new ResetMediaRequestAction(client);
    }

    @Override
    public void run() {
        client.resetMediaRequest();
    }
}
