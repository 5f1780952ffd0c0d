/*
 * Holds a container URI and the query string in fileSas, and builds a file URI from them. That
 * step records the expiry date found in the URI's "se" query parameter.
 */
package com.symelin.vievusolution.bean;

import android.net.Uri;

import java.util.Date;

import org.joda.time.format.ISODateTimeFormat;

public class FileInfo {

	protected String containerUri;

	protected Date expirationDate;

	protected String fileSas;

	protected String sASDuration;

	protected Uri uri;

	public Date getExpirationDate() {
        return expirationDate;
    }

	public String getContainerUri() {
		return containerUri;
	}

	public String getFileSAS() {
		return fileSas;
	}

    public String getSASDuration() {
        return sASDuration;
    }

	protected void extractExpirationDate(Uri uri) {
		// Parses the "se" value with Joda-Time's ISO-8601 date-time parser and stores the
		// resulting milliseconds as a Date.
		expirationDate = new Date(ISODateTimeFormat.dateTimeParser().parseMillis(uri.getQueryParameter("se")));
	}

	/**
	 * Builds the URI only on the first call and caches it in uri; later calls return the cached
	 * value. The first character of fileSas is dropped before it becomes the encoded query, and
	 * expirationDate is set as a side effect.
	 */
	public Uri buildFileUri(String fileName) {
		if (uri == null) {
			uri = Uri.parse(containerUri)
					.buildUpon()
					.appendPath(fileName)
					.encodedQuery(fileSas.substring(1))
					.build();
			extractExpirationDate(uri);
		}
		return uri;
	}

}
