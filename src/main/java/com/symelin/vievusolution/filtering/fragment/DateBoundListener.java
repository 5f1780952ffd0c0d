package com.symelin.vievusolution.filtering.fragment;

import java.util.Date;

/**
 * Passes each chosen date to the fragment's setFromDate. It never sets the to date.
 */
final class DateBoundListener implements DateConstraintFragment.DatePickerField.DateSetListener {
  private final DateConstraintFragment fragment;

  private DateBoundListener(DateConstraintFragment fragment) {
    this.fragment = fragment;
  }

  public static DateConstraintFragment.DatePickerField.DateSetListener create(DateConstraintFragment fragment) {
    return new DateBoundListener(fragment);
  }

  @Override
  public void onDateSelected(Date date) {
    fragment.setFromDate(date);
  }
}
