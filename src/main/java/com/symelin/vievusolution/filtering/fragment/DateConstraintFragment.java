/*
 * Lets the user pick an optional start and end date-time and emits each chosen bound as a
 * DateWrapper through onValue. Each edit text's action icon opens its own DatePickerField dialog.
 * A pick fills that field's text and narrows the other dialog's range, so the start cannot pass
 * the end. Text changes toggle the add button, and onAddClick sends the start bound (flag true)
 * before the end bound (flag false).
 */
package com.symelin.vievusolution.filtering.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.symelin.vievusolution.R;
import com.symelin.vievusolution.bean.DateWrapper;
import com.symelin.vievusolution.dialog.DateTimePickerDialogFragment;
import com.symelin.vievusolution.ui.ActionDrawableEditText;
import com.symelin.vievusolution.util.DateUtils;

import java.util.Date;

import org.joda.time.DateTime;

public class DateConstraintFragment extends ConstraintProvider<DateWrapper> {

    @Bind(R.id.edittext_date_from) ActionDrawableEditText fromDateEditText;
    @Bind(R.id.edittext_date_to) ActionDrawableEditText toDateEditText;
    @Bind(R.id.action_add) Button searchButton;

    private DatePickerField fromConstraint;
    private DatePickerField toConstraint;

    /**
     * Runs after an end date is picked and caps the start dialog at that date. A start already
     * later than it is pulled down to it, so a start of 12:00 with an end of 09:00 becomes a start
     * of 09:00.
     */
    void setToDate(Date date) {
        toDateEditText.setText(DateUtils.DateFormats.longDateTimeFormat.format(date));
        fromConstraint.setFromDate(date);
    }

    /**
     * Runs after a start date is picked and makes it the end dialog's minimum, raising an earlier
     * end to it. The clamped value then equals the bound, so the chain of callbacks stops after
     * one round.
     */
    final void setFromDate(Date date) {
        fromDateEditText.setText(DateUtils.DateFormats.longDateTimeFormat.format(date));
        toConstraint.setToDate(date);
    }

    @OnClick(R.id.action_add)
    void onAddClick() {
        // Only fields the user actually picked are sent. The dialogs' preset defaults don't count,
        // because selectedDate stays null until a pick.
        if (fromConstraint.hasDate()) {
            onValue(new DateWrapper(fromConstraint.getDate(), true));
        }
        if (toConstraint.hasDate()) {
            onValue(new DateWrapper(toConstraint.getDate(), false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.constraint_date, container, false);
        ButterKnife.bind(this, view);
        // The start defaults to today at 00:00 and the end to today at 23:59:59.999.
        // DatePickerField uses that time of day to decide how to set up its dialog.
        fromConstraint = new DatePickerField(R.string.date_from_title,
                DateTime.now().withTime(0, 0, 0, 0), this::setFromDate);
        fromConstraint.setFromDate(DateTime.now().toDate());
        toConstraint = new DatePickerField(R.string.date_to_title,
                DateTime.now().withTime(23, 59, 59, 999), this::setToDate);
        fromDateEditText.setOnActionDrawableClickListener(fromConstraint);
        toDateEditText.setOnActionDrawableClickListener(toConstraint);

        return view;
    }

    @OnTextChanged(value = {R.id.edittext_date_from, R.id.edittext_date_to},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onDateSet() {
        // Enabled while either field shows text.
        searchButton.setEnabled(fromDateEditText.getText().length() > 0
                || toDateEditText.getText().length() > 0);
    }

    protected static class DatePickerField implements DateTimePickerDialogFragment.DateListener,
            ActionDrawableEditText.OnActionDrawableClickListener {
        private DateSetListener listener;
        private DateTimePickerDialogFragment dialog;
        private Date selectedDate;

        public DatePickerField(int titleId, DateTime defaultDateTime, DateSetListener listener) {
            this.listener = listener;
            dialog = new DateTimePickerDialogFragment();
            // A default at exactly midnight (0 ms into the day) marks a start field, and its
            // dialog gets that value as its maximum. Any other default turns on the dialog's
            // end-of-day mode instead.
            if (defaultDateTime.getMillisOfDay() == 0) {
                dialog.setMaxDateTime(defaultDateTime);
            } else {
                dialog.setEndOfDay(true);
            }
            dialog.setTitleId(titleId);
            dialog.setSelectedDateTime(defaultDateTime);
            dialog.setListener(this);
        }

        public Date getDate() {
            return selectedDate;
        }

        @Override
        public void onActionDrawableClick(ActionDrawableEditText editText) {
            dialog.show(((Activity)editText.getContext()).getFragmentManager());
        }

        /**
         * The given date becomes this dialog's maximum; a selection past it is replaced by it and
         * reported through onDateSelected.
         */
        public void setFromDate(Date minDate) {
            dialog.setMaxDate(minDate);
            if (hasDate() && selectedDate.after(minDate)) {
                dialog.setSelectedDate(minDate);
                onDateSelected(minDate);
            }
        }

        public boolean hasDate() {
            return selectedDate != null;
        }

        public void setToDate(Date maxDateTime) {
            dialog.setMinDate(maxDateTime);
            if (hasDate() && selectedDate.before(maxDateTime)) {
                dialog.setSelectedDate(maxDateTime);
                onDateSelected(maxDateTime);
            }
        }

        /**
         * Dialog picks and clamping both take this path. It stores the date, keeps the dialog in
         * sync and notifies the fragment, which then updates the text and the other field's
         * bounds.
         */
        @Override
        public void onDateSelected(Date date) {
            this.selectedDate = date;
            dialog.setSelectedDate(date);
            listener.onDateSelected(date);
        }

        /**
         * Receives the date picked in the dialog.
         */
        public interface DateSetListener {

            /**
             * Called upon a date being set.
             * @param date the date that was set
             */
            void onDateSelected(Date date);
        }
    }
}
