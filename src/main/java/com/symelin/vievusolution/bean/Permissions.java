/*
 * Holds a user's access rights: two graded levels for viewing cases and videos, plus boolean flags
 * for editing, downloading, sharing, app use, retention extension and lockdown. The int constants
 * name the levels. The view checks only test for a nonzero level.
 */
package com.symelin.vievusolution.bean;

public class Permissions {

    /**
     * Levels stored in viewCases; only CASES_NONE denies viewing.
     */
    public static final int CASES_NONE = 0;
    public static final int CASES_OWN = 1;
    public static final int CASES_ALL = 2;

    /**
     * Levels stored in viewVideos, widening from own videos up to all videos.
     */
    public static final int VIDEOS_NONE = 0;
    public static final int VIDEOS_OWN = 1;
    public static final int VIDEOS_SAME_ROLE = 2;
    public static final int VIDEOS_SAME_LOCATION = 3;
    public static final int VIDEOS_ALL = 4;

    private int viewCases;
    private int viewVideos;
    private boolean editCases;
    private boolean editVideos;
    private boolean downloadVideos;
    private boolean shareVideos;
    private boolean canUseMobileApp;

    private boolean extendRetention;
    /**
     * Starts true, while every other flag starts false.
     */
    private boolean setLockdown = true;

    public boolean canDownloadVideos() {
        return downloadVideos;
    }

    public boolean canEditCases() {
        return editCases;
    }

    public boolean canEditVideos() {
        return editVideos;
    }

    public boolean canShareVideos() {
        return shareVideos;
    }

    public boolean canUseMobileApp() {
        return canUseMobileApp;
    }

    /**
     * Any value other than 0 counts as allowed, including one outside the constants, such as 7.
     */
    public boolean canViewCases() {
        return viewCases != CASES_NONE;
    }

    public boolean canViewVideos() {
        return viewVideos != VIDEOS_NONE;
    }

    public boolean getExtendRetention() {
        return extendRetention;
    }

    public boolean getSetLockdown() {
        return setLockdown;
    }

    public void setCanDownloadVideos(boolean downloadVideos) {
        this.downloadVideos = downloadVideos;
    }

    public void setCanEditVideos(boolean editVideos) {
        this.editVideos = editVideos;
    }

    public void setCasesAccess(int viewCases) {
        this.viewCases = viewCases;
    }

    public void setExtendRetention(boolean extendRetention) {
        this.extendRetention = extendRetention;
    }

    public void setSetLockdown(boolean setLockdown) {
        this.setLockdown = setLockdown;
    }

    public void setVideosAccess(int viewVideos) {
        this.viewVideos = viewVideos;
    }
}
