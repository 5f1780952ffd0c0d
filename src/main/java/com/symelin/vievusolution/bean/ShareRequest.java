/*
 * Share request carrying an id, a description and an expiry date.
 */
package com.symelin.vievusolution.bean;

import com.symelin.vievusolution.util.DateUtils;

import java.util.Date;

public class ShareRequest {
    private int id;
    private String expirationDate;
    private String description;

    public ShareRequest(Date expirationDate, String description) {
        // The expiry is stored as a UTC ISO string, so later changes to the Date object don't
        // affect it.
        this.expirationDate = DateUtils.DateFormats.UtcDateFormats.isoFormat.format(expirationDate);
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }
}
