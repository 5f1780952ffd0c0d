/*
 * Base of parsed packets, holding the header's length and type that callers test before casting to
 * a concrete class.
 */
package com.symelin.vievusolution.ptp;

public class PtpPacket {

	protected int type;

	protected int length;

	public PtpPacket(int length, int type) {
		this.type = type;
		this.length = length;
	}

	/**
	 *  Gets the packet type.
	 */
	public int getType() {
		return this.type;
	}

}
