/*
 * Request packet that adds a count and a short data code to the base request fields, and exposes
 * only the code.
 */
package com.symelin.vievusolution.ptp;

import com.symelin.vievusolution.request.BaseRequest;

public class PtpDataPacket extends BaseRequest {

	protected int count;

	protected short dataCode;

	public PtpDataPacket(int length, int type) {
		super(length, type);
	}

	public short getDataCode() {
		return dataCode;
	}

}
