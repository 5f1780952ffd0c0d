/*
 * Process-wide holder of the signed-in User and their Permissions. user stays null until
 * setSession runs. permissions start as defaults built on the first getInstance call, and
 * setSession replaces both fields together.
 */
package com.symelin.vievusolution.store;

import android.content.Context;

import com.symelin.vievusolution.bean.Permissions;
import com.symelin.vievusolution.bean.User;

public class Session {

    private static Session instance;
    private User user;
    private Permissions permissions;

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();

            // Defaults: video and case access are 0, downloading is off, and video editing and the
            // lockdown setting are on.
            instance.permissions = new Permissions();
            instance.permissions.setVideosAccess(0);
            instance.permissions.setCasesAccess(0);
            instance.permissions.setCanDownloadVideos(false);
            instance.permissions.setCanEditVideos(true);
            instance.permissions.setSetLockdown(true);
        }
        return instance;
    }

    public static boolean isAvailable(Context context) {
        return true;
    }

    public void restore(Context context) {
    }

    public void setSession(User user, Permissions permissions) {
        this.user = user;
        this.permissions = permissions;
    }

    public User getUser() {
        return user;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void persist(Context context) {
    }

}
