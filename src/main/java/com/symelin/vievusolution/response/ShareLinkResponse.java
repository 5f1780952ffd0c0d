/*
 * Share-link response whose URI is read from the payload, or null while no payload is set.
 */
package com.symelin.vievusolution.response;

import android.net.Uri;

import com.symelin.vievusolution.bean.ShareLink;

public class ShareLinkResponse extends GenericResponse<ShareLink> {
    public ShareLinkResponse() {
        super(null);
    }

    public Uri getShareUri() {
        return payload != null ? payload.getShareLink() : null;
    }
}
