// Stand-in for aFileChooser's FileChooserActivity: only finishWithResult(File), which
// StorageRemovedReceiver calls.
package com.ipaulpro.afilechooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class FileChooserActivity extends Activity {

    /**
     * Returns the chosen file as the result's data Uri and finishes; a null file cancels.
     */
    protected void finishWithResult(File file) {
        if (file != null) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
