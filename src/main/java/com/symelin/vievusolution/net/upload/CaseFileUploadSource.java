/*
 * Supplies the upload service with a case file read from a content URI. getFileInfo asks the API
 * to register the file under the user and case from the intent and keeps the storage name it
 * returns, and commit confirms that same name, so commit must follow a successful getFileInfo.
 */
package com.symelin.vievusolution.net.upload;

import android.content.Intent;
import android.net.Uri;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.NewFileInfo;
import com.symelin.vievusolution.bean.ResultDescription;
import com.symelin.vievusolution.net.ApiClient;

class CaseFileUploadSource extends UriUploadSource {

    private String storageFileName;
    private int userId, caseId;

    private CaseFileUploadSource(int userId, int caseId, Uri uri) {
        super(uri);
        this.userId = userId;
        this.caseId = caseId;
    }

    /**
     * Missing user or case id extras fall back to 0.
     */
    public static CaseFileUploadSource fromIntent(Intent intent) {
        return new CaseFileUploadSource(
                intent.getIntExtra("logged_user_id", 0),
                intent.getIntExtra("case_id", 0),
                (Uri) intent.getParcelableExtra("file_uri"));
    }

    @Override
    public NewFileInfo getFileInfo() {
        NewFileInfo fileInfo = ApiClient.getService().newFileSync(userId, caseId, displayName);
        storageFileName = fileInfo.getStorageFileName();
        return fileInfo;
    }

    @Override
    public ResultDescription commit() {
        return ApiClient.getService().commitSync(storageFileName);
    }

    @Override
    public int getErrorMessageId() {
        return R.string.upload_failed;
    }
}
