/*
 * Reacts to a received broadcast by showing a long toast that storage was removed. It then closes
 * the owning chooser activity through finishWithResult with a null result, so no file is handed
 * back.
 */
package com.ipaulpro.afilechooser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** Finishes Activity when storage removed */
class StorageRemovedReceiver extends BroadcastReceiver {
	final FileChooserActivity activity;

	StorageRemovedReceiver(FileChooserActivity activity) { this.activity = activity; }

	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, R.string.storage_removed, Toast.LENGTH_LONG).show();
		activity.finishWithResult(null);
	}
}
