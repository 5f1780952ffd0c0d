/*
 * Holds a share link string and hands it out as a parsed Uri, or null.
 */
package com.symelin.vievusolution.bean;

import android.net.Uri;

public class ShareLink {

    private String shareLink;

    public Uri getShareLink() {
        return shareLink != null ? Uri.parse(shareLink) : null;
    }
}
