// Stand-in for aFileChooser's FileLoader: a Loader for a directory's files. The app only reaches
// onContentChanged() (inherited from Loader), through FileLoaderObserver.
package com.ipaulpro.afilechooser;

import android.content.Context;
import android.content.Loader;

import java.io.File;
import java.util.List;

public class FileLoader extends Loader<List<File>> {

    public FileLoader(Context context) {
        super(context);
    }
}
