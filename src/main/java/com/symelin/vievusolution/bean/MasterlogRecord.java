/*
 * Holds one log event's six text fields and lets Android pass it between components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two lists must stay aligned. Getters and
 * setters give plain access to each field.
 */
package com.symelin.vievusolution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MasterlogRecord implements Parcelable {

    private String eventId;
    private String eventMessage;
    private String eventType;
    private String fileName;
    private String ownerId;
    private String timestamp;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * alone would shift values into the wrong fields, for example putting the message into
     * eventId.
     */
    protected MasterlogRecord(Parcel in) {
        eventId = in.readString();
        eventMessage = in.readString();
        eventType = in.readString();
        fileName = in.readString();
        ownerId = in.readString();
        timestamp = in.readString();
    }

    /**
     * The Parcelable contract requires this; Android uses it to rebuild single records and arrays
     * of records from a Parcel.
     */
    public static final Creator<MasterlogRecord> CREATOR = new Creator<MasterlogRecord>() {
        @Override
        public MasterlogRecord createFromParcel(Parcel in) {
            return new MasterlogRecord(in);
        }

        @Override
        public MasterlogRecord[] newArray(int size) {
            return new MasterlogRecord[size];
        }
    };

    public String getEventId() {
        return eventId;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(eventId);
        parcel.writeString(eventMessage);
        parcel.writeString(eventType);
        parcel.writeString(fileName);
        parcel.writeString(ownerId);
        parcel.writeString(timestamp);
    }
}
