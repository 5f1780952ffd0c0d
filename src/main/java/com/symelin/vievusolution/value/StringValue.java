/*
 * Wraps text whose encoded size comes from PtpUtils.getStringSize at construction; writeTo emits a
 * one-byte count followed by the text in UTF-16LE.
 */
package com.symelin.vievusolution.value;

import com.symelin.vievusolution.ptp.PtpUtils;

import java.io.UnsupportedEncodingException;

public class StringValue implements Encodable {
    private String text;
    private int size;

    public StringValue(String text) {
        size = PtpUtils.getStringSize(text);
        this.text = text;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public byte[] writeTo(byte[] buffer, int offset) {
        try {
            if (text != null) {
                // The count is the character count plus one, so "ab" writes 3 followed by four
                // UTF-16LE bytes.
                buffer[offset++] = (byte) (text.length() + 1);
                byte[] str = text.getBytes("UTF-16LE");
                System.arraycopy(str, 0, buffer, offset, str.length);
            } else {
                // Null text is written as a single zero count byte.
                buffer[offset] = 0;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The Java platform requires every runtime to support UTF-16LE, so this branch is not
            // reached on a conforming runtime.
            throw new IllegalStateException("UnsupportedEncodingException when trying to use UTF-16LE");
        }
        return buffer;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return getText();
    }
}
