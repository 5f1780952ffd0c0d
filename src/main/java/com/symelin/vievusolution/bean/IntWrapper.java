/*
 * Pairs an int with a readable text for it. Both are set in the constructor and only read
 * afterwards.
 */
package com.symelin.vievusolution.bean;

public class IntWrapper {

	private int value;

	private String readableValue;

	public IntWrapper(int value, String readableValue) {
		this.value = value;
		this.readableValue = readableValue;
	}

	public String getReadableValue() {
		return readableValue;
	}

	public int getValue() {
		return value;
	}

}
