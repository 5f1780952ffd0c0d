/*
 * Queued action holding a mode fixed at creation. After connecting, it applies that mode to the
 * camera and posts a ModeEvent with the same value.
 */
package com.symelin.vievusolution;

final class SetModeAction implements CameraClient.Action {
    private final CameraClient client;
    private final short mode;

    private SetModeAction(CameraClient client, short mode) {
        this.client = client;
        this.mode = mode;
    }

    public static CameraClient.Action create(CameraClient client, short mode) {
        return new SetModeAction(client, mode);
    }

    @Override
    public void run() {
        client.applyMode(mode);
    }
}
