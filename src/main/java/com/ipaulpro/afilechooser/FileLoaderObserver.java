/*
 * Watches a filesystem path and, on any event matching the mask, tells the owning loader that its
 * content changed.
 */
package com.ipaulpro.afilechooser;

import android.os.FileObserver;

/** Notify loader when file changed */
class FileLoaderObserver extends FileObserver {
	final FileLoader loader;

	FileLoaderObserver(FileLoader loader, String path, int mask) {
		super(path, mask);
		this.loader = loader;
	}

	@Override public void onEvent(int event, String path) { loader.onContentChanged(); }
}
