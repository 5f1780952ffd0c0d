/*
 * Passes the date chosen in the incident date picker back to CaseEditFragment, which stores it on
 * the case and refreshes the field and the save state.
 */
package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.dialog.DateTimePickerDialogFragment;

import java.util.Date;

final class IncidentDatePickListener implements DateTimePickerDialogFragment.DateListener {
    private final CaseEditFragment fragment;

    private IncidentDatePickListener(CaseEditFragment fragment) {
        this.fragment = fragment;
    }

    public static DateTimePickerDialogFragment.DateListener create(CaseEditFragment fragment) {
        return new IncidentDatePickListener(fragment);
    }

    @Override
    public void onDateSelected(Date selectedDate) {
        // Uses the static accessor because applyIncidentDate is private.
        CaseEditFragment.applyIncidentDate(fragment, selectedDate);
    }
}
