/*
 * Receives the date chosen in a DateConstraintFragment picker field and passes it to that
 * fragment's setToDate.
 */
package com.symelin.vievusolution.filtering.fragment;

import java.util.Date;

final class ToDateListener implements DateConstraintFragment.DatePickerField.DateSetListener {
  /**
   * The fragment is held for as long as the listener lives.
   */
  private final DateConstraintFragment fragment;

  private ToDateListener(DateConstraintFragment fragment) {
    this.fragment = fragment;
  }

  public static DateConstraintFragment.DatePickerField.DateSetListener create(DateConstraintFragment fragment) {
    return new ToDateListener(fragment);
  }

  @Override
  public void onDateSelected(Date date) {
    fragment.setToDate(date);
  }
}
