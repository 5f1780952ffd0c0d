// Stand-in for the Play services SafeParcelReader: reads what the stand-in writer b writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static class a_2 extends RuntimeException {
        public a_2(String message, Parcel parcel) {
            super(message + " (Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize() + ")");
        }
    }

    public static int a(Parcel in) {
        return in.readInt();
    }

    public static int a(int header) {
        return header & 0xffff;
    }

    private static int size(Parcel in, int header) {
        int size = (header >>> 16) & 0xffff;
        return size == 0xffff ? in.readInt() : size;
    }

    public static int b(Parcel in) {
        int header = a(in);
        int size = size(in, header);
        int start = in.dataPosition();
        if (a(header) != 0x4f45) {
            throw new a_2("Expected object header. Got 0x" + Integer.toHexString(header), in);
        }
        // This stub does not check that the end position lies within the parcel. The Play services
        // reader throws a parse exception when it does not.
        return start + size;
    }

    public static void b(Parcel in, int header) {
        int size = size(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static boolean c(Parcel in, int header) {
        // The fixed-size reads here ignore the size in the header. The Play services reader throws
        // a parse exception unless that size matches the value's width.
        size(in, header);
        return in.readInt() != 0;
    }

    public static int f(Parcel in, int header) {
        size(in, header);
        return in.readInt();
    }

    public static float i(Parcel in, int header) {
        size(in, header);
        return in.readFloat();
    }

    public static Float j(Parcel in, int header) {
        return size(in, header) == 0 ? null : in.readFloat();
    }

    public static long h(Parcel in, int header) {
        size(in, header);
        return in.readLong();
    }

    public static Integer g(Parcel in, int header) {
        return size(in, header) == 0 ? null : in.readInt();
    }

    public static byte[] p(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) return null;
        int start = in.dataPosition();
        byte[] value = in.createByteArray();
        in.setDataPosition(start + size);
        return value;
    }

    public static double k(Parcel in, int header) {
        size(in, header);
        return in.readDouble();
    }

    public static String l(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) return null;
        int start = in.dataPosition();
        String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static IBinder m(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) return null;
        int start = in.dataPosition();
        IBinder value = in.readStrongBinder();
        in.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<Integer> r(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) return null;
        int start = in.dataPosition();
        int count = in.readInt();
        ArrayList<Integer> values = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            values.add(in.readInt());
        }
        in.setDataPosition(start + size);
        return values;
    }

    public static <T> T a(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        if (size == 0) return null;
        int start = in.dataPosition();
        T value = creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> c(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = size(in, header);
        if (size == 0) return null;
        int start = in.dataPosition();
        int count = in.readInt();
        ArrayList<T> values = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            int itemSize = in.readInt();
            if (itemSize == 0) {
                values.add(null);
            } else {
                int itemStart = in.dataPosition();
                values.add(creator.createFromParcel(in));
                in.setDataPosition(itemStart + itemSize);
            }
        }
        in.setDataPosition(start + size);
        return values;
    }

    public static void a(Parcel in, int header, List list, ClassLoader loader) {
        int size = size(in, header);
        if (size == 0) return;
        int start = in.dataPosition();
        in.readList(list, loader);
        in.setDataPosition(start + size);
    }
}
