/*
 * Models one stored file with its user, case and category links, retention settings, status and
 * camera details, and moves it through Gson JSON and Android parcels. CREATOR rebuilds a File by
 * reading fields in exactly the order writeToParcel writes them, with the three parcelable lists
 * last. Fields with @Expose(serialize=false) are read from JSON but left out of it when Gson
 * honors @Expose. copyTo overwrites another File with this one's state. hasThumbnail and
 * isRedactedVideo derive their answers from fileType, videoStatus and redactVideoId.
 */
package com.symelin.vievusolution.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.symelin.vievusolution.util.ParcelUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class File implements TaggedBean, UserRelatedBean<File> {

	/**
	 * The parcel has no field names, so each read must match the write at the same position in
	 * writeToParcel; a new field has to go into the same spot in both.
	 */
	public static final Parcelable.Creator<File> CREATOR = new Parcelable.Creator<File>() {
		@Override
		public File createFromParcel(Parcel in) {
			File item = new File();
			item.videoId = in.readInt();
			item.userId = in.readInt();
			item.categoryId = in.readInt();
			item.caseId = in.readInt();
			item.redactVideoId = in.readInt();
			item.reportNumber = in.readString();
			item.eventNumber = in.readString();
			item.neverDelete = ParcelUtils.readBoolean(in);
			item.lockDownVideo = ParcelUtils.readBoolean(in);
			item.isReadOnly = ParcelUtils.readBoolean(in);
			item.isCopyDisabled = ParcelUtils.readBoolean(in);
			// The location is read through ParcelUtils, so it must sit at the same position where
			// writeToParcel calls writeLocation.
			item.videoLocation = ParcelUtils.readLocation(in);
			item.comment = in.readString();
			item.retentionPeriod = in.readInt();
			item.caseNumber = in.readString();
			item.fileType = in.readInt();
			item.parentFileType = in.readInt();
			item.recordDate = ParcelUtils.readDate(in);
			item.uploadDate = ParcelUtils.readDate(in);
			item.retentionOverride = ParcelUtils.readDate(in);
			item.videoStatus = in.readInt();
			item.cameraFileName = in.readString();
			item.storageFileName = in.readString();
			item.recordOnCamera = ParcelUtils.readBoolean(in);
			item.cameraSerialNumber = in.readString();
			item.digitalSignature = in.readString();
			item.duration = in.readString();
			item.incidentDate = ParcelUtils.readDate(in);
			item.userName = in.readString();
			item.categoryName = in.readString();
			item.caseName = in.readString();
			item.tags = ParcelUtils.readParcelableList(in, Tag.class);
			item.videoFlags = ParcelUtils.readParcelableList(in, Flag.class);
			item.masterlogRecords = ParcelUtils.readParcelableList(in, MasterlogRecord.class);
			return item;
		}

		@Override
		public File[] newArray(int size) {
			return new File[size];
		}
	};

	/**
	 * Values for videoStatus; hasThumbnail accepts video-like types only when the status is
	 * FILE_STATUS_READY.
	 */
	public static final int FILE_STATUS_READY = 0;

	public static final int FILE_STATUS_NOT_READY = 1;

	public static final int FILE_STATUS_CORRUPTED = 2;

	/**
	 * Codes for fileType and parentFileType; CaseFile declares the same six with the same values.
	 */
	public static final int FILE_TYPE_IMAGE = 0;

	public static final int FILE_TYPE_VIDEO = 1;

	public static final int FILE_TYPE_DOCUMENT = 2;

	public static final int FILE_TYPE_OTHER = 3;

	public static final int FILE_TYPE_REDACTED_VIDEO = 4;

	public static final int FILE_TYPE_CLIP = 5;

	/**
	 * Prefixes the name with a colon, so "clip.mp4" becomes ":clip.mp4". CaseFile builds its
	 * converted names through this method as well.
	 */
	public static String markAsConverted(String fileName) {
		return ":" + fileName;
	}

	private int videoId;

	private int userId;

	private int categoryId;

	private int caseId;

	private int redactVideoId;

	@Expose(serialize=false)
	private String storageFileName;

	private String fileId;

	private String reportNumber;

	private String eventNumber;

	private boolean neverDelete;

	private boolean lockDownVideo;

	private boolean isReadOnly;

	private boolean isCopyDisabled;

	private GeoLocation videoLocation;

	private String comment;

	private int retentionPeriod;

	private String caseNumber;

	private int fileType;

	private int parentFileType;

	@Expose(serialize=false)
	private Date recordDate;

	@Expose(serialize=false)
	private Date uploadDate;

	private Date retentionOverride;

	private int videoStatus;

	@Expose(serialize=false)
	private String cameraFileName;

	@Expose(serialize=false)
	private boolean recordOnCamera;

	@Expose(serialize=false)
	private String cameraSerialNumber;

	@Expose(serialize=false)
	private String digitalSignature;

	@Expose(serialize=false)
	private String duration;

	@Expose(serialize=false)
	private Date incidentDate;

	@Expose(serialize=false)
	private String userName;

	@Expose(serialize=false)
	private String categoryName;

	@Expose(serialize=false)
	private String caseName;

	/**
	 * tags and videoFlags start as empty lists from their initializers, and masterlogRecords is
	 * created in the constructor. Every File made by new File(), including those made by CREATOR,
	 * therefore begins with three non-null lists.
	 */
	private List<Tag> tags = new ArrayList<Tag>();

	private List<Flag> videoFlags = new ArrayList<Flag>();

	private List<MasterlogRecord> masterlogRecords;

	/**
	 * Kept only in memory. writeToParcel does not write it, so a File rebuilt from a parcel has it
	 * null, and copyTo leaves the target's value as it was.
	 */
	@Expose(serialize=false)
	private Uri videoStreamUri;

	/**
	 * Only masterlogRecords is created here; CREATOR relies on this constructor before it
	 * overwrites every list from the parcel.
	 */
	public File() {
		masterlogRecords = new ArrayList<MasterlogRecord>();
	}

	// <editor-fold desc="Getters">

	public String getCameraFileName() {
		return cameraFileName;
	}

	public int getVideoId() {
		return videoId;
	}

	@Override
	public int getUserId() {
		return userId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * A new Category is built from categoryId and categoryName on every call.
	 */
	public Category getCategory() {
		return new Category(categoryId, categoryName);
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getCaseId() {
		return caseId;
	}

	public int getRedactVideoId() {
		return redactVideoId;
	}

	public String getStorageFileName() {
		return storageFileName;
	}

	/**
	 * When converted is true, the name goes through markAsConverted and gains the colon prefix.
	 */
	public String getStorageFileName(boolean converted) {
		return converted ? File.markAsConverted(storageFileName) : storageFileName;
	}

	public String getReportNumber() {
		return reportNumber;
	}

	public String getEventNumber() {
		return eventNumber;
	}

	public boolean isNeverDelete() {
		return neverDelete;
	}

	public boolean isLockDownVideo() {
		return lockDownVideo;
	}

	public boolean getIsReadOnly() {
		return isReadOnly;
	}

	public boolean getIsCopyDisabled() {
		return isCopyDisabled;
	}

	public GeoLocation getVideoLocation() {
		return videoLocation;
	}

	public String getComment() {
		return comment;
	}

	public int getRetentionPeriod() {
		return retentionPeriod;
	}

	public String getCaseName() {
		return caseNumber;
	}

	public int getFileType() {
		return fileType;
	}

	public int getParentFileType() {
		return parentFileType;
	}

	public Date getRecordDate() {
		return recordDate;
	}

	public Date getUploadDate() {
		return uploadDate;
	}

	public Date getRetentionOverride() {
		return retentionOverride;
	}

	public int getVideoStatus() {
		return videoStatus;
	}

	public boolean isRecordOnCamera() {
		return recordOnCamera;
	}

	public String getCameraSerialNumber() {
		return cameraSerialNumber;
	}

	public String getDigitalSignature() {
		return digitalSignature;
	}

	public String getDuration() {
		return duration;
	}

	public Date getIncidentDate() {
		return incidentDate;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public List<Tag> getTags() {
		return tags;
	}

	public Uri getVideoStreamUri() {
		return videoStreamUri;
	}

	// </editor-fold>

	// <editor-fold desc="Setters">

	@Override
	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCaseId(int caseId) {
		this.caseId = caseId;
	}

	public void setReportNumber(String reportNumber) {
		this.reportNumber = reportNumber;
	}

	public void setEventNumber(String eventNumber) {
		this.eventNumber = eventNumber;
	}

	public void setLockDownVideo(boolean lockdownvideo) {
		this.lockDownVideo = lockdownvideo;
	}

	public void setNeverDelete(boolean neverdelete) {
		this.neverDelete = neverdelete;
	}

	public void setVideoLocation(GeoLocation videoLocation) {
		this.videoLocation = videoLocation;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setRetentionPeriod(int retentionPeriod) {
		this.retentionPeriod = retentionPeriod;
	}

	public void setCaseName(String caseName) {
		this.caseNumber = caseName;
	}

	public void setRetentionOverride(Date retentionOverride) {
		this.retentionOverride = retentionOverride;
	}

	public void setCameraFileName(String fileName) {
		this.cameraFileName = fileName;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public void setVideoStreamUri(Uri videoUri) {
		this.videoStreamUri = videoUri;
	}

	// </editor-fold>

	public boolean isRedactedVideo() {
		// Any nonzero redactVideoId counts, whatever fileType says.
		return redactVideoId != 0;
	}

	public boolean hasThumbnail() {
		// && binds tighter than ||, so this reads as image OR (video, redacted video or clip AND
		// status ready). An image with status 1 still gives true, a video with status 1 gives
		// false, and a document gives false in any status.
		return (fileType == FILE_TYPE_IMAGE || (fileType == FILE_TYPE_VIDEO || fileType == FILE_TYPE_REDACTED_VIDEO || fileType == FILE_TYPE_CLIP) && videoStatus == FILE_STATUS_READY);
	}

	/**
	 * A new NewVideo is built from this object on each call; none is cached.
	 */
	public NewVideo getNewVideoProxy() {
		return new NewVideo(this);
	}

	// <editor-fold desc="Parcelable methods">

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Must stay in step with CREATOR.createFromParcel, field for field.
		out.writeInt(videoId);
		out.writeInt(userId);
		out.writeInt(categoryId);
		out.writeInt(caseId);
		out.writeInt(redactVideoId);
		out.writeString(reportNumber);
		out.writeString(eventNumber);
		ParcelUtils.writeBoolean(out, neverDelete);
		ParcelUtils.writeBoolean(out, lockDownVideo);
		ParcelUtils.writeBoolean(out, isReadOnly);
		ParcelUtils.writeBoolean(out, isCopyDisabled);
		ParcelUtils.writeLocation(out, videoLocation);
		out.writeString(comment);
		out.writeInt(retentionPeriod);
		out.writeString(caseNumber);
		out.writeInt(fileType);
		out.writeInt(parentFileType);
		ParcelUtils.writeDate(out, recordDate);
		ParcelUtils.writeDate(out, uploadDate);
		ParcelUtils.writeDate(out, retentionOverride);
		out.writeInt(videoStatus);
		out.writeString(cameraFileName);
		out.writeString(storageFileName);
		ParcelUtils.writeBoolean(out, recordOnCamera);
		out.writeString(cameraSerialNumber);
		out.writeString(digitalSignature);
		out.writeString(duration);
		ParcelUtils.writeDate(out, incidentDate);
		out.writeString(userName);
		out.writeString(categoryName);
		out.writeString(caseName);
		ParcelUtils.writeParcelableList(out, tags, flags);
		ParcelUtils.writeParcelableList(out, videoFlags, flags);
		ParcelUtils.writeParcelableList(out, masterlogRecords, flags);
	}

	// </editor-fold>

	@Override
	public void copyTo(File item) {
		// Scalars, strings and Dates are assigned directly, so Date objects are shared between
		// both Files. Each non-null list is copied into a new ArrayList holding the same elements.
		// A null list leaves the target's list untouched.
		item.videoId = videoId;
		item.userId = userId;
		item.categoryId = categoryId;
		item.caseId = caseId;
		item.redactVideoId = redactVideoId;
		item.reportNumber = reportNumber;
		item.eventNumber = eventNumber;
		// videoLocation is copied through copy(), so later edits to the target's location do not
		// reach this object. A null location clears the target's location.
		if (videoLocation != null) item.videoLocation = videoLocation.copy(); else item.videoLocation = null;
		item.comment = comment;
		item.retentionOverride = retentionOverride;
		item.retentionPeriod = retentionPeriod;
		item.videoStatus = videoStatus;
		item.neverDelete = neverDelete;
		item.lockDownVideo = lockDownVideo;
		item.isReadOnly = isReadOnly;
		item.isCopyDisabled = isCopyDisabled;
		item.userName = userName;
		item.categoryName = categoryName;
		item.caseName = caseName;
		item.caseNumber = caseNumber;
		item.fileType = fileType;
		item.parentFileType = parentFileType;
		if (tags != null) item.tags = new ArrayList<Tag>(tags);
		if (videoFlags != null) item.videoFlags = new ArrayList<Flag>(videoFlags);
		if (masterlogRecords != null) item.masterlogRecords = new ArrayList<MasterlogRecord>(masterlogRecords);
	}

}
