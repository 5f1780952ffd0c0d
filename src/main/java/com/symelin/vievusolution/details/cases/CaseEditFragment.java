/*
 * Lets the user edit a case's status, summary, incident date, report and event numbers, and notes.
 * onCreateView fills the form from the item, and save writes the fields back to it. The status
 * list arrives later through CaseStatusCache, and once it does, the progress bar is hidden and the
 * spinner is shown. The package's listener classes call back through the static accessors, and
 * each input that affects validity re-evaluates canSave to enable or disable the save menu item.
 */
package com.symelin.vievusolution.details.cases;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnTextChanged;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.adapter.TextAdapter;
import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.bean.CaseStatus;
import com.symelin.vievusolution.details.BaseEditFragment;
import com.symelin.vievusolution.dialog.DateTimePickerDialogFragment;
import com.symelin.vievusolution.store.CaseStatusCache;
import com.symelin.vievusolution.ui.ActionDrawableEditText;
import com.symelin.vievusolution.ui.ValidationMixin;
import com.symelin.vievusolution.util.CollectionUtils;
import com.symelin.vievusolution.util.ValidationUtils;
import com.symelin.vievusolution.util.DateUtils;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public class CaseEditFragment extends BaseEditFragment<Case> {
    @Bind(R.id.caseStatusSpinner)
    Spinner caseStatusSpinner;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.summaryEditText)
    EditText summaryEditText;
    @Bind(R.id.incidentDateEditText)
    ActionDrawableEditText incidentDateEditText;
    @Bind(R.id.reportNumberEditText)
    EditText reportNumberEditText;
    @Bind(R.id.eventNumberEditText)
    EditText eventNumberEditText;
    /**
     * Starts empty and is filled by populateCaseStatuses, and save reads the chosen status from it
     * by spinner position.
     */
    private TextAdapter<CaseStatus> statusAdapter;

    // accessors for the listener classes of this package
    static void showIncidentDatePicker(CaseEditFragment fragment, ActionDrawableEditText text) {
        fragment.showIncidentDatePicker(text);
    }

    static void populateCaseStatuses(CaseEditFragment fragment, Collection<CaseStatus> collection) {
        fragment.populateCaseStatuses(collection);
    }

    static void applyIncidentDate(CaseEditFragment fragment, Date date) {
        fragment.applyIncidentDate(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // init labels
        ValidationMixin helper = ValidationMixin.getInstance(getActivity());
        helper.setHeaderText(view, R.id.caseStatusLabel, R.string.case_status);
        helper.setHeaderText(view, R.id.incidentDateLabel, R.string.incident_date);
        // init views
        commentEditText.setText(item.getCaseNotes());
        // The adapter starts with no items and shows each status by its name.
        statusAdapter = new TextAdapter<>(getActivity(), null, CaseStatusNameFunction.getInstance());
        caseStatusSpinner.setAdapter(statusAdapter);
        summaryEditText.setText(item.getSummary());
        incidentDateEditText.setText(DateUtils.longDateTimeFormat.format(item.getIncidentDate()));
        incidentDateEditText.setOnActionDrawableClickListener(IncidentDateClickListener.create(this));
        reportNumberEditText.setText(item.getReportNumber());
        eventNumberEditText.setText(item.getEventNumber());
        getDetailsActivity().setTitle(R.string.case_details_activity_title);
        // The status list is handed to populateCaseStatuses through StatusListConsumer.
        CaseStatusCache.getInstance().request(StatusListConsumer.create(this));
        return view;
    }

    @OnTextChanged(value = R.id.summaryEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onSummaryTextChanged() {
        // Skipped while the base class's save menu item is still null.
        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(canSave());
        }
    }

    private void showIncidentDatePicker(final ActionDrawableEditText editText) {
        DateTimePickerDialogFragment fragment = new DateTimePickerDialogFragment();
        fragment.setTitleId(R.string.incident_date);
        // The picker range runs from the epoch to the current moment, so a future incident date
        // cannot be picked.
        final Date minDate = new Date(0L);
        final Date maxDate = new Date();
        fragment.setMinDate(minDate);
        fragment.setMaxDate(maxDate);
        // The item's date is kept only when it lies inside that range, bounds included. A null
        // date, a pre-1970 date or a future date opens the picker at the current moment instead.
        if (item.getIncidentDate() != null && item.getIncidentDate().compareTo(minDate) > -1
            && item.getIncidentDate().compareTo(maxDate) < 1) {
            fragment.setSelectedDate(item.getIncidentDate());
        } else {
            fragment.setSelectedDate(maxDate);
        }
        fragment.setListener(IncidentDatePickListener.create(this));
        fragment.show(getFragmentManager());
    }

    private void populateCaseStatuses(Collection<CaseStatus> statuses) {
        // Results that arrive while the fragment is not added are dropped.
        if (isAdded()) {
            statusAdapter.replaceAll(statuses);
            progressBar.setVisibility(View.GONE);
            caseStatusSpinner.setVisibility(View.VISIBLE);
            // A null list marks a failed load. The spinner then holds only the case's current
            // status, which is selected, and a toast reports the failure. The return skips the
            // save re-check.
            if (statuses == null) {
                statusAdapter.add(getDetailsActivity().getItem().getCaseStatus());
                caseStatusSpinner.setSelection(0);
                getDetailsActivity().showToast(R.string.alert_failed_load_case_lookup);
                return;
            }

            // Selects the status whose name equals the case's status name, so a match at index 2
            // selects the third entry. With no match, the first entry is selected.
            int pos = CollectionUtils.indexOf(statuses,
                StatusNamePredicate.create(getDetailsActivity().getItem().getStatusName()));
            if (pos > -1) {
                caseStatusSpinner.setSelection(pos);
            } else {
                caseStatusSpinner.setSelection(0);
            }

            // The adapter may now have entries, so canSave can turn true here.
            if (saveMenuItem != null) {
                saveMenuItem.setEnabled(canSave());
            }

        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.case_details_title;
    }

    @Override
    protected boolean canSave() {
        // Saving needs the base checks, a non-empty incident date, a summary containing a word
        // character and a status to pick, since save() reads it from the adapter. The null check
        // covers calls after the views are unbound.
        return super.canSave()
            && incidentDateEditText != null && ValidationUtils.isNotEmpty(incidentDateEditText)
            && ValidationUtils.hasWordCharacters(summaryEditText) && !statusAdapter.isEmpty();
    }

    @Override
    protected void save() {
        // canSave requires a non-empty adapter before saving is enabled, so there is a status to
        // read at the selected position.
        final CaseStatus status = statusAdapter.getItem(caseStatusSpinner.getSelectedItemPosition());
        item.setCaseStatusId(status.getCaseStatusId());
        item.setStatusName(status.getName());
        // Truncates the incident date to whole minutes, so 14:05:37.250 is stored as 14:05:00.000.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(item.getIncidentDate());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        item.setIncidentDate(calendar.getTime());
        // Only the summary is trimmed, while the report number, event number and notes are stored
        // as typed.
        item.setSummary(summaryEditText.getText().toString().trim());
        item.setReportNumber(reportNumberEditText.getText().toString());
        item.setEventNumber(eventNumberEditText.getText().toString());
        item.setCaseNotes(commentEditText.getText().toString());
        getDetailsActivity().handleItem(item);
    }

    /**
     * Called from IncidentDatePickListener with the picked date, which then sets the field text
     * and the save button's state.
     */
    private void applyIncidentDate(Date date) {
        item.setIncidentDate(date);
        incidentDateEditText.setText(DateUtils.longDateTimeFormat.format(date));
        saveMenuItem.setEnabled(canSave());
    }

    @Override
    protected Case createItem() {
        return createCase();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_case_edit;
    }

    protected Case createCase() {
        return new Case();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The base check is combined with the cache having a value, so saving stays disabled until
        // statuses have been loaded.
        saveMenuItem.setEnabled(CaseStatusCache.getInstance().hasValue() && canSave());
    }

    /**
     * Used by StatusNamePredicate. The comparison is exact and case-sensitive, and name must be
     * non-null.
     */
    static boolean matchesStatusName(String name, CaseStatus status) {
        return name.equals(status.getName());
    }
}
