/*
 * A Parcelable value holding a flag id, summary text and a long time span. Its only constructor
 * reads those three fields from a Parcel in the order writeToParcel writes them.
 */
package com.symelin.vievusolution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Flag implements Parcelable {

	public static final Parcelable.Creator<Flag> CREATOR = new Creator<Flag>() {
		public Flag[] newArray(int size) {
			return new Flag[size];
		}

		public Flag createFromParcel(Parcel in) {
			return new Flag(in);
		}
	};

	private int flagId;

	private String summary;

	private long timeSpan;

	/**
	 * This is the sole constructor, so outside this package and its subclasses instances come only
	 * from CREATOR. Reordering these reads without reordering writeToParcel would misread the
	 * parcel.
	 */
	protected Flag(Parcel in) {
		flagId = in.readInt();
		summary = in.readString();
		timeSpan = in.readLong();
	}

	public int getFlagId() {
		return flagId;
	}

	public String getSummary() {
		return summary;
	}

	public long getTimeSpan() {
		return timeSpan;
	}

	public void setFlagId(int flagId) {
		this.flagId = flagId;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(flagId);
		parcel.writeString(summary);
		parcel.writeLong(timeSpan);
	}
}
