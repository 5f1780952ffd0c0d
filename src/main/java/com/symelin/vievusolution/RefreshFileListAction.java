/*
 * Main action queued by CameraClient.submit: it refreshes and posts the sorted file list, and the
 * caller's action runs only if this fails.
 */
package com.symelin.vievusolution;

final class RefreshFileListAction implements CameraClient.Action {
    private final CameraClient client;

    private RefreshFileListAction(CameraClient client) {
        this.client = client;
    }

    public static CameraClient.Action create(CameraClient client) {
        return new RefreshFileListAction(client);
    }

    @Override
    public void run() {
        client.refreshFileList();
    }
}
