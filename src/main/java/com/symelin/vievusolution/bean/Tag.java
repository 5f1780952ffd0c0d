/*
 * Holds a tag id and name and writes them to a Parcel so a Tag can be passed between components.
 */
package com.symelin.vievusolution.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag that files and cases carry, passed in a Parcel inside their tag lists.
 */
public class Tag implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild Tag objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Tag> CREATOR = new Creator<Tag>() {
        public Tag[] newArray(int size) {
            return new Tag[size];
        }

        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }
    };

    private int tagId;

    private String tagName;

    public Tag() {
    }

    /**
     * Reads the int first and then the string, the same order writeToParcel writes them, so
     * changing one order without the other corrupts both fields.
     */
    protected Tag(Parcel in) {
        tagId = in.readInt();
        tagName = in.readString();
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(tagId);
        parcel.writeString(tagName);
    }
}
