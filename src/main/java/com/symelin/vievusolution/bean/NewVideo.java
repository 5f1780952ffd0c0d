/*
 * Describes a video for upload, built by copying metadata from a File and adding upload-specific
 * values. The constructor copies user, category, case, report and event numbers, flags, comment,
 * tags and retention override from the file. It stamps uploadDate with the current time. It leaves
 * cameraFileName, recordDate and storageFileName for the setters to fill in.
 */
package com.symelin.vievusolution.bean;

import java.util.Date;
import java.util.List;

public class NewVideo implements TaggedBean {
    private int userId;
    private int categoryId;
    private int caseId;
    private String reportNumber;
    private String eventNumber;
    private boolean neverDelete;
    private boolean lockDownVideo;
    private String comment;
    private Date uploadDate;
    private String cameraFileName;
    private Date recordDate;
    private boolean recordOnCamera;
    private GeoLocation videoLocation;
    private List<Tag> tags;
    private String storageFileName;
    private String digitalSignature;
    private Date retentionOverride;

    public NewVideo(File file) {
        userId = file.getUserId();
        categoryId = file.getCategoryId();
        caseId = file.getCaseId();
        reportNumber = file.getReportNumber();
        eventNumber = file.getEventNumber();
        neverDelete = file.isNeverDelete();
        lockDownVideo = file.isLockDownVideo();
        comment = file.getComment();
        // The upload date is the moment this object is built, not any date taken from the file.
        uploadDate = new Date(System.currentTimeMillis());
        // Every object built here starts with recordOnCamera false and digitalSignature null.
        recordOnCamera = false;
        // copy() is called only for a non-null location; otherwise videoLocation stays null.
        if (file.getVideoLocation() != null) {
            videoLocation = file.getVideoLocation().copy();
        }
        tags = file.getTags();
        digitalSignature = null;
        retentionOverride = file.getRetentionOverride();
    }

    public String getCameraFileName() {
        return cameraFileName;
    }

    public Date getRecordDate() {
        return recordDate;
    }

    @Override
    public List<Tag> getTags() {
        return tags;
    }

    public void setCameraFileName(String cameraFileName) {
        this.cameraFileName = cameraFileName;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    public void setStorageFileName(String storageFileName) {
        this.storageFileName = storageFileName;
    }

    @Override
    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
