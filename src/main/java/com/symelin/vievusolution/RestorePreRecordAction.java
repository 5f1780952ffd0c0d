/*
 * Main action queued by requestPreRecordRestore: it runs restorePreRecord on the worker thread and
 * is paired with ClearPreRecordAction for failure.
 */
package com.symelin.vievusolution;

final class RestorePreRecordAction implements CameraClient.Action {
    private final CameraClient client;

    private RestorePreRecordAction(CameraClient client) {
        this.client = client;
    }

    public static CameraClient.Action create(CameraClient client) {
        return new RestorePreRecordAction(client);
    }

    @Override
    public void run() {
        client.restorePreRecord();
    }
}
