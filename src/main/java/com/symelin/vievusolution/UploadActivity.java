/*
 * Uploads one file into a case. When started with a file URI it shows CaseEditFragment at once;
 * otherwise it opens a file chooser and exits on cancel. handleItem stamps the entity with the
 * session user id and starts UploadIntentService, keeping the returned id in eventSourceId. A
 * finished upload returns result code 502 to the caller.
 */
package com.symelin.vievusolution;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.ipaulpro.afilechooser.utils.FileUtils;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.response.EntityResponse;
import com.symelin.vievusolution.response.ErrorResponse;
import com.symelin.vievusolution.details.BaseUploadProgressActivity;
import com.symelin.vievusolution.details.location.LocationFragment;
import com.symelin.vievusolution.net.upload.UploadIntentService;
import com.symelin.vievusolution.store.Session;

public class UploadActivity extends BaseUploadProgressActivity<File> {

    private Uri fileUri;

    /**
     * Request code 502 is also the result code set in onUploadFinished, so the caller sees 502 as
     * the result code, not RESULT_OK.
     */
    public static void start(Activity context, Uri uri, int caseId, String caseName) {
        final Intent intent = new Intent(context, UploadActivity.class);
        intent.putExtra("case_id", caseId);
        intent.putExtra("case_name", caseName);
        intent.putExtra("file_uri", uri);
        context.startActivityForResult(intent, 502);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_upload;
    }

    @Override
    protected boolean handleNetworkEvent(ErrorResponse ev) {
        setProgressVisible(false);
        return false;
    }

    @Override
    protected void handleResult(EntityResponse<File> ev) {
        setProgressVisible(false);
    }

    @Override
    protected void onUploadFinished() {
        setResult(502);
        finish();
    }

    @Override
    public void handleItem(File item) {
        setProgressVisible(true);
        item.setUserId(Session.getInstance().getUser().getUserId());
        eventSourceId = UploadIntentService.startUpload(this, fileUri, item);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        item = new File();

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        // Only the presence of file_uri picks this path; getInt yields 0 if case_id is absent.
        if (extras != null && extras.containsKey("file_uri")) {
            final CaseEditFragment fragment = CaseEditFragment.newInstance(
                    extras.getInt("case_id"), extras.getString("case_name"));
            fileUri = extras.getParcelable("file_uri");
            showFragment(fragment, false);
        } else {
            Intent chooser = Intent.createChooser(FileUtils.createGetContentIntent(),
                    getString(R.string.dialog_title_choose));
            startActivityForResult(chooser, 501);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A chosen file is stored and CaseEditFragment is shown without case arguments; any
            // result other than OK finishes the activity.
            case 501: {
                if (resultCode == Activity.RESULT_OK) {
                    fileUri = data.getData(); // Get the Uri of the selected file
                    showFragment(new CaseEditFragment(), false);
                } else {
                    finish(); //exit on cancel while choosing file
                }
                break;
            }
            // Forwarded only if a LocationFragment is in the default container; otherwise the
            // result is dropped.
            case 701: {
                withFragment(LocationFragment.class, fragment -> fragment.onActivityResult(requestCode, resultCode, data));
                break;
            }
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Hiding also restores the loading text and indeterminate state for the next showing.
        if (visible) {
            progressBarOverlay.setVisibility(View.VISIBLE);
        } else {
            progressBarOverlay.setVisibility(View.GONE);
            progressTextView.setText(R.string.text_loading);
            progressBar.setIndeterminate(true);
        }
    }

    /**
     * Unlike BaseActivity, items other than home return false instead of reaching the superclass
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

}
