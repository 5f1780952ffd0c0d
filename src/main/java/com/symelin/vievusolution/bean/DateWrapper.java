/*
 * Pairs a Date with a flag saying whether it is a start date. toString renders the date through
 * the shared isoFormat formatter from DateUtils.
 */
package com.symelin.vievusolution.bean;

import com.symelin.vievusolution.util.DateUtils;

import java.util.Date;

public class DateWrapper {

	private Date date;

	private boolean isStartDate;

	public DateWrapper(Date date, boolean isStartDate) {
		this.date = date;
		this.isStartDate = isStartDate;
	}

	public Date getDate() {
		return date;
	}

	public boolean isStartDate() {
		return isStartDate;
	}

	@Override
	public String toString() {
		return DateUtils.DateFormats.utcDateFormats.isoFormat.format(date);
	}

}
