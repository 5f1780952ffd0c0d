/*
 * Holds two strings, error and errorDescription, with getters only; getDescription returns
 * errorDescription.
 */
package com.symelin.vievusolution.bean;

public class ErrorDescription {

	private String error;

	private String errorDescription;

	public String getError() {
		return error;
	}

	public String getDescription() {
		return errorDescription;
	}

}
