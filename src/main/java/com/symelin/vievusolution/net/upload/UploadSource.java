/*
 * The upload service calls openStream, then getFileInfo, then commit after the bytes are sent;
 * getSize may return 0.
 */
package com.symelin.vievusolution.net.upload;

import android.content.Context;

import com.symelin.vievusolution.bean.NewFileInfo;
import com.symelin.vievusolution.bean.ResultDescription;

import java.io.InputStream;

interface UploadSource {

    InputStream openStream(Context cx);

    int getErrorMessageId();

    NewFileInfo getFileInfo();

    ResultDescription commit();

    long getSize();
}
