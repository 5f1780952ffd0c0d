// Stand-in for the Play services Status: a status code and, for code 6, a resolution to start.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class Status {
    private final int statusCode;
    private final PendingIntent resolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public boolean e() {
        return statusCode <= 0;
    }

    public int f() {
        return statusCode;
    }

    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution != null) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public String toString() {
        // Prints the bare number; the library's Status names known codes here, such as SUCCESS.
        return "Status{statusCode=" + statusCode + ", resolution=" + resolution + "}";
    }
}
