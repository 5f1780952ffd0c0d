package com.symelin.vievusolution.bean;

/**
 * The storage location of a playable video; the URI is built from its storage file name.
 */
public class VideoFileInfo extends NewFileInfo {
}
