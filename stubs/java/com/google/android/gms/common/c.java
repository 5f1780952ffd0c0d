// Stand-in for the Play services GooglePlayServicesNotAvailableException.
package com.google.android.gms.common;

public final class c extends Exception {
    public c(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
