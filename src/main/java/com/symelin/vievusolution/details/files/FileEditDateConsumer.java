/*
 * DateListener that forwards each selected Date unchanged to FileEditFragment.setRetentionDate, so
 * the date picker needs no reference to the fragment type itself. Instances are built only through
 * create.
 */
package com.symelin.vievusolution.details.files;

import com.symelin.vievusolution.dialog.DateTimePickerDialogFragment.DateListener;

import java.util.Date;

final class FileEditDateConsumer implements DateListener {
    private final FileEditFragment fragment;

    private FileEditDateConsumer(FileEditFragment fragment) {
        this.fragment = fragment;
    }

    public static DateListener create(FileEditFragment fragment) {
        return new FileEditDateConsumer(fragment);
    }

    @Override
    public void onDateSelected(Date date) {
        fragment.setRetentionDate(date);
    }
}
