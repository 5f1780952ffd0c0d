// Stand-in for the Play services SafeParcelWriter. Each field is written as a header int
// (size << 16 | id, or 0xffff << 16 | id followed by the size) and then its value; an object is
// a header with id 0x4f45 whose size is filled in when the object ends.
package com.google.android.gms.common.internal.safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class b {
    private static void header(Parcel out, int id, int size) {
        if (size >= 0xffff) {
            out.writeInt(0xffff0000 | id);
            out.writeInt(size);
        } else {
            out.writeInt(size << 16 | id);
        }
    }

    private static int begin(Parcel out, int id) {
        out.writeInt(0xffff0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void end(Parcel out, int start) {
        int endPosition = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(endPosition - start);
        out.setDataPosition(endPosition);
    }

    public static int a(Parcel out) {
        return begin(out, 0x4f45);
    }

    public static void a(Parcel out, int start) {
        end(out, start);
    }

    public static void a(Parcel out, int id, boolean value) {
        header(out, id, 4);
        out.writeInt(value ? 1 : 0);
    }

    public static void a(Parcel out, int id, byte value) {
        header(out, id, 4);
        out.writeInt(value);
    }

    public static void a(Parcel out, int id, int value) {
        header(out, id, 4);
        out.writeInt(value);
    }

    public static void a(Parcel out, int id, long value) {
        header(out, id, 8);
        out.writeLong(value);
    }

    public static void a(Parcel out, int id, float value) {
        header(out, id, 4);
        out.writeFloat(value);
    }

    public static void a(Parcel out, int id, double value) {
        header(out, id, 8);
        out.writeDouble(value);
    }

    public static void a(Parcel out, int id, Float value, boolean writeNull) {
        if (value == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        header(out, id, 4);
        out.writeFloat(value);
    }

    public static void a(Parcel out, int id, Integer value, boolean writeNull) {
        if (value == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        header(out, id, 4);
        out.writeInt(value);
    }

    public static void a(Parcel out, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        int start = begin(out, id);
        out.writeByteArray(value);
        end(out, start);
    }

    public static void a(Parcel out, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        int start = begin(out, id);
        out.writeString(value);
        end(out, start);
    }

    public static void a(Parcel out, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        int start = begin(out, id);
        out.writeStrongBinder(value);
        end(out, start);
    }

    public static void a(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        int start = begin(out, id);
        value.writeToParcel(out, flags);
        end(out, start);
    }

    public static void a(Parcel out, int id, List<Integer> values, boolean writeNull) {
        if (values == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        int start = begin(out, id);
        out.writeInt(values.size());
        for (Integer value : values) {
            out.writeInt(value);
        }
        end(out, start);
    }

    public static <T extends Parcelable> void c(Parcel out, int id, List<T> values, boolean writeNull) {
        if (values == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        int start = begin(out, id);
        out.writeInt(values.size());
        for (T value : values) {
            if (value == null) {
                out.writeInt(0);
            } else {
                int itemStart = out.dataPosition();
                out.writeInt(1);
                int dataStart = out.dataPosition();
                value.writeToParcel(out, 0);
                int itemEnd = out.dataPosition();
                out.setDataPosition(itemStart);
                out.writeInt(itemEnd - dataStart);
                out.setDataPosition(itemEnd);
            }
        }
        end(out, start);
    }

    public static void d(Parcel out, int id, List values, boolean writeNull) {
        if (values == null) {
            if (writeNull) header(out, id, 0);
            return;
        }
        int start = begin(out, id);
        out.writeList(values);
        end(out, start);
    }
}
