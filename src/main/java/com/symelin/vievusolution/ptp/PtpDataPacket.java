package com.symelin.vievusolution.ptp;

import com.symelin.vievusolution.request.BaseRequest;

public class PtpDataPacket extends BaseRequest {

	protected int count;

	protected short code2;

	public PtpDataPacket(int length, int type) {
		super(length, type);
	}

	public short getCode2() {
		return code2;
	}

}
