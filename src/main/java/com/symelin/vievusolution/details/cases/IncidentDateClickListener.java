/*
 * Routes a click on the incident date field's action drawable to CaseEditFragment, which opens a
 * date-time picker for that field.
 */
package com.symelin.vievusolution.details.cases;

import com.symelin.vievusolution.ui.ActionDrawableEditText;


final class IncidentDateClickListener implements ActionDrawableEditText.OnActionDrawableClickListener {
    private final CaseEditFragment fragment;

    private IncidentDateClickListener(CaseEditFragment fragment) {

        this.fragment = fragment;
    }

    public static ActionDrawableEditText.OnActionDrawableClickListener create(CaseEditFragment fragment) {
        return new IncidentDateClickListener(fragment);
    }

    @Override
    public void onActionDrawableClick(ActionDrawableEditText view) {
        // Goes through the static accessor because the fragment's picker method is private.
        CaseEditFragment.showIncidentDatePicker(fragment, view);
    }
}
