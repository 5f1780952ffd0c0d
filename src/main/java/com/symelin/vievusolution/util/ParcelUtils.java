/*
 * Pairs a writer with a reader for each value kind. Nullable values are preceded by a one-byte
 * presence flag from writeBoolean, and the reader consumes that flag before the payload. A bean's
 * reads must therefore come in the same order as its writes, or every later field is read out of
 * step.
 */
package com.symelin.vievusolution.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.symelin.vievusolution.bean.GeoLocation;

import java.util.Date;
import java.util.List;

/**
 * Parcel helpers for the values the beans carry. Every reader takes back exactly what its writer
 * put in, nulls included.
 */
public class ParcelUtils {

    private ParcelUtils() {
    }

    public static boolean readBoolean(Parcel in) {
        // Any non-zero byte reads as true; the writer only ever writes 0 or 1.
        return in.readByte() != 0;
    }

    public static void writeBoolean(Parcel out, boolean value) {
        out.writeByte((byte) (value ? 1 : 0));
    }

    public static Date readDate(Parcel in) {
        // A date travels as its epoch milliseconds after the presence flag; without the flag no
        // long is read.
        return readBoolean(in) ? new Date(in.readLong()) : null;
    }

    public static void writeDate(Parcel out, Date date) {
        writeBoolean(out, date != null);
        if (date != null) {
            out.writeLong(date.getTime());
        }
    }

    /**
     * Reads a list written by writeParcelableList through the class's CREATOR. A null list
     * comes back null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> List<T> readParcelableList(Parcel in, Class<T> clazz) {
        try {
            // The public static CREATOR field is read by reflection. A class without it fails here
            // with an IllegalArgumentException instead of while the list is read.
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
            return in.createTypedArrayList(creator);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no CREATOR", e);
        }
    }

    public static void writeParcelableList(Parcel out, List<? extends Parcelable> list, int flags) {
        out.writeTypedList(list, flags);
    }

    public static GeoLocation readLocation(Parcel in) {
        // Java evaluates constructor arguments left to right, so the first double read is the
        // latitude and the second the longitude, matching writeLocation.
        return readBoolean(in) ? new GeoLocation(in.readDouble(), in.readDouble()) : null;
    }

    public static void writeLocation(Parcel out, GeoLocation location) {
        writeBoolean(out, location != null);
        if (location != null) {
            out.writeDouble(location.getLatitude());
            out.writeDouble(location.getLongitude());
        }
    }
}
