/*
 * Failure action for a queued pre-record restore: it clears CameraClient's pending flag so a later
 * restore can be requested.
 */
package com.symelin.vievusolution;

final class ClearPreRecordAction implements CameraClient.Action {
    private final CameraClient client;

    private ClearPreRecordAction(CameraClient client) {
        this.client = client;
    }

    public static CameraClient.Action create(CameraClient client) {
        return new ClearPreRecordAction(client);
    }

    @Override
    public void run() {
        client.resetPreRecord();
    }
}
