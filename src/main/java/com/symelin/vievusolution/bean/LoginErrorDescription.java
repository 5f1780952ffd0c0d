/*
 * Extends ErrorDescription with a numeric code, an MFA token string and a map of extra string
 * parameters, all through getters only. The CODE_ constants are the values to compare with
 * getCode.
 */
package com.symelin.vievusolution.bean;

import java.util.HashMap;

public class LoginErrorDescription extends ErrorDescription {

	public static final int CODE_PASSWORD_EXPIRED = 1;

	public static final int CODE_MFA_REQUIRED = 3;

	public static final int CODE_BAD_VERIFICATION_CODE = 4;

	public static final int CODE_MFA_CODE_SENT = 5;

	public static final int CODE_USER_LOCKED = 6;

	private int code;

	private String mfaToken;

	private HashMap<String, String> parameters;

	public int getCode() {
		return code;
	}

	public String getMfaToken() {
		return mfaToken;
	}

	/**
	 * Returns the stored map itself, so a caller's changes affect this object; it is null if
	 * nothing set it.
	 */
	public HashMap<String, String> getParameters() {
		return parameters;
	}
}
