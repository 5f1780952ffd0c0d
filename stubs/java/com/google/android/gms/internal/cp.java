// Stand-in for the Play services nano-proto parse exception.
package com.google.android.gms.internal;

import java.io.IOException;

public class cp extends IOException {
    public cp(String message) {
        super(message);
    }
}
