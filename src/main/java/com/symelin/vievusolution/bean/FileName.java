/*
 * Holds a numeric id and a file name string, with getters only.
 */
package com.symelin.vievusolution.bean;

public class FileName {

	private int fileNameId;

	private String fileName;

	public int getFileNameId() {
		return fileNameId;
	}

	public String getFileName() {
		return fileName;
	}

}
