/*
 * Plain user record with id, name, picture, picture MIME type and video count, each with a getter
 * and a setter.
 */
package com.symelin.vievusolution.bean;

import android.graphics.Bitmap;

public class User {
    /**
     * Capitalised key strings, one for each property, for code that reads or writes these values
     * by name.
     */
    public static final String FIELD_USER_ID = "UserId";
    public static final String FIELD_USER_NAME = "UserName";
    public static final String FIELD_MIME_TYPE = "MimeType";
    public static final String FIELD_PICTURE = "Picture";
    public static final String FIELD_VIDEO_COUNT = "VideoCount";

    private int userId;
    private String userName;
    /**
     * The picture is held as a decoded Bitmap, and mimeType records its format separately.
     */
    private Bitmap picture;
    private String mimeType;
    private int videoCount;

    public String getMimeType() {
        return mimeType;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
