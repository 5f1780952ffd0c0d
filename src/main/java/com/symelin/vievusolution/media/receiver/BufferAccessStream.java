/*
 * Exposes a ByteArrayOutputStream's backing array and fill count directly; only the first count
 * bytes hold data.
 */
package com.symelin.vievusolution.media.receiver;

import java.io.ByteArrayOutputStream;

public class BufferAccessStream extends ByteArrayOutputStream {

    public int getCount() {
        return count;
    }

    public byte[] getBuffer() {
        return buf;
    }
}
