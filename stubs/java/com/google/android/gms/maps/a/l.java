// Stand-in for the Play services map option converter: an unset Boolean travels as -1.
package com.google.android.gms.maps.a;

public final class l {
    public static Boolean a(byte value) {
        switch (value) {
            case 0:
                return Boolean.FALSE;
            case 1:
                return Boolean.TRUE;
            default:
                return null;
        }
    }

    public static byte a(Boolean value) {
        if (value == null) {
            return -1;
        }
        return value ? (byte) 1 : (byte) 0;
    }
}
