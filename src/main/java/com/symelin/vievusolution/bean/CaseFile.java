/*
 * Describes one file by id, name, storage name, user id and a numeric type code, and carries it
 * across Android parcels. CREATOR reads the five fields in the same order writeToParcel writes
 * them, so the two must change together.
 */
package com.symelin.vievusolution.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CaseFile implements Parcelable {

	public static final Parcelable.Creator<CaseFile> CREATOR = new Parcelable.Creator<CaseFile>() {
		@Override
		public CaseFile createFromParcel(Parcel in) {
			CaseFile item = new CaseFile();
			item.caseFileId = in.readInt();
			item.fileName = in.readString();
			item.storageFileName = in.readString();
			item.userId = in.readInt();
			item.fileType = in.readInt();
			return item;
		}

		@Override
		public CaseFile[] newArray(int size) {
			return new CaseFile[size];
		}
	};

	/**
	 * Type codes 0 to 5 for fileType; File declares the same six constants with the same values.
	 */
	public static final int FILE_TYPE_IMAGE = 0;

	public static final int FILE_TYPE_VIDEO = 1;

	public static final int FILE_TYPE_DOCUMENT = 2;

	public static final int FILE_TYPE_OTHER = 3;

	public static final int FILE_TYPE_REDACTED_VIDEO = 4;

	public static final int FILE_TYPE_CLIP = 5;

	private int caseFileId;

	private String fileName;

	private String storageFileName;

	private int userId;

	private int fileType;

	// <editor-fold desc="Getters">

	public int getCaseFileId() {
		return caseFileId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getStorageFileName() {
		return storageFileName;
	}

	/**
	 * When converted is true, the storage name goes through File.markAsConverted, so "a1.mp4"
	 * becomes ":a1.mp4". When it is false, the name comes back unchanged.
	 */
	public String getStorageFileName(boolean converted) {
		return converted ? File.markAsConverted(storageFileName) : storageFileName;
	}

	public int getUserId() {
		return userId;
	}

	// </editor-fold>

	public boolean isVideo() {
		// True for plain, redacted and clip videos (types 1, 4 and 5); images, documents and other
		// files give false.
		return fileType == FILE_TYPE_VIDEO || fileType == FILE_TYPE_REDACTED_VIDEO || fileType == FILE_TYPE_CLIP;
	}

	// <editor-fold desc="Parcelable methods">

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(caseFileId);
		out.writeString(fileName);
		out.writeString(storageFileName);
		out.writeInt(userId);
		out.writeInt(fileType);
	}

	// </editor-fold>

}
