/*
 * Holds one case record and carries it through Gson JSON and Android parcels. It fills the user
 * and tag contracts of TaggedBean and UserRelatedBean through its overridden getters, setters and
 * copyTo. The Creator rebuilds a Case by reading fields in exactly the order writeToParcel writes
 * them. copyTo overwrites another Case with this one's state.
 */
package com.symelin.vievusolution.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.symelin.vievusolution.util.ParcelUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Case implements TaggedBean, UserRelatedBean<Case> {

	/**
	 * A parcel carries no field names, so each read here must match the write at the same position
	 * in writeToParcel; changing one order without the other puts values into the wrong fields.
	 */
	public static final Parcelable.Creator<Case> CREATOR = new Parcelable.Creator<Case>() {
		@Override
		public Case createFromParcel(Parcel in) {
			Case item = new Case();
			item.caseId = in.readInt();
			item.userId = in.readInt();
			item.caseStatusId = in.readInt();
			item.incidentDate = ParcelUtils.readDate(in);
			item.summary = in.readString();
			item.reportNumber = in.readString();
			item.eventNumber = in.readString();
			item.caseNotes = in.readString();
			item.isReadOnly = ParcelUtils.readBoolean(in);
			item.isCopyDisabled = ParcelUtils.readBoolean(in);
			item.caseName = in.readString();
			item.creationDate = ParcelUtils.readDate(in);
			item.userName = in.readString();
			item.statusName = in.readString();
			item.tags = ParcelUtils.readParcelableList(in, Tag.class);
			return item;
		}

		@Override
		public Case[] newArray(int size) {
			return new Case[size];
		}
	};

	private int caseId;

	private int userId;

	private int caseStatusId;

	private Date incidentDate;

	private String reportNumber;

	private String eventNumber;

	private String caseNotes;

	/**
	 * isReadOnly and isCopyDisabled have no setters; in this class they change only through the
	 * Creator or copyTo.
	 */
	private boolean isReadOnly;

	private boolean isCopyDisabled;

	private String summary;

	@Expose(serialize=false)
	private String caseName;

	@Expose(serialize=false)
	private Date creationDate;

	@Expose(serialize=false)
	private String userName;

	@Expose(serialize=false)
	private String statusName;

	/**
	 * Starts as an empty list rather than null, but setTags can still store null, and copyTo then
	 * skips the list.
	 */
	private List<Tag> tags = new ArrayList<Tag>();

	// <editor-fold desc="Getters">

	public int getCaseId() {
		return caseId;
	}

	@Override
	public int getUserId() {
		return userId;
	}

	public int getCaseStatusId() {
		return caseStatusId;
	}

	/**
	 * A new CaseStatus is built from caseStatusId and statusName on every call, so the two setters
	 * decide what it holds.
	 */
	public CaseStatus getCaseStatus() {
		return new CaseStatus(caseStatusId, statusName);
	}

	public Date getIncidentDate() {
		return incidentDate;
	}

	public String getReportNumber() {
		return reportNumber;
	}

	public String getEventNumber() {
		return eventNumber;
	}

	public String getCaseNotes() {
		return caseNotes;
	}

	public boolean getIsReadOnly() {
		return isReadOnly;
	}

	public boolean getIsCopyDisabled() {
		return isCopyDisabled;
	}

	/**
	 * Trims only on read; the stored value stays untrimmed in parcels and copies. For example, "
	 * Theft " comes back as "Theft", and null stays null.
	 */
	public String getSummary() {
		return summary != null ? summary.trim() : null;
	}

	public String getCaseName() {
		return caseName;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	public String getStatusName() {
		return statusName;
	}

	@Override
	public List<Tag> getTags() {
		return tags;
	}

	// </editor-fold>

	// <editor-fold desc="Setters">

	@Override
	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setCaseStatusId(int caseStatusId) {
		this.caseStatusId = caseStatusId;
	}

	public void setIncidentDate(Date incidentDate) {
		this.incidentDate = incidentDate;
	}

	public void setReportNumber(String reportNumber) {
		this.reportNumber = reportNumber;
	}

	public void setEventNumber(String eventNumber) {
		this.eventNumber = eventNumber;
	}

	public void setCaseNotes(String caseNotes) {
		this.caseNotes = caseNotes;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	@Override
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	// </editor-fold>

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(caseId);
		out.writeInt(userId);
		out.writeInt(caseStatusId);
		ParcelUtils.writeDate(out, incidentDate);
		out.writeString(summary);
		out.writeString(reportNumber);
		out.writeString(eventNumber);
		out.writeString(caseNotes);
		ParcelUtils.writeBoolean(out, isReadOnly);
		ParcelUtils.writeBoolean(out, isCopyDisabled);
		out.writeString(caseName);
		ParcelUtils.writeDate(out, creationDate);
		out.writeString(userName);
		out.writeString(statusName);
		ParcelUtils.writeParcelableList(out, tags, flags);
	}

	@Override
	public void copyTo(Case item) {
		item.caseId = caseId;
		item.userId = userId;
		item.caseStatusId = caseStatusId;
		item.incidentDate = incidentDate;
		item.summary = summary;
		item.reportNumber = reportNumber;
		item.eventNumber = eventNumber;
		item.caseNotes = caseNotes;
		item.isReadOnly = isReadOnly;
		item.isCopyDisabled = isCopyDisabled;
		item.userName = userName;
		item.statusName = statusName;
		if (tags != null) item.tags = new ArrayList<Tag>(tags);
	}

}
