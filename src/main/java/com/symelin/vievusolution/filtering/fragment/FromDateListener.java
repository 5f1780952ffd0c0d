/*
 * Receives the date chosen in a DateConstraintFragment picker field and passes it to that
 * fragment's setFromDate.
 */
package com.symelin.vievusolution.filtering.fragment;

import java.util.Date;

final class FromDateListener implements DateConstraintFragment.DatePickerField.DateSetListener {
  /**
   * The fragment is held for as long as the listener lives.
   */
  private final DateConstraintFragment fragment;

  private FromDateListener(DateConstraintFragment fragment) {
    this.fragment = fragment;
  }

  public static DateConstraintFragment.DatePickerField.DateSetListener create(DateConstraintFragment fragment) {
    return new FromDateListener(fragment);
  }

  @Override
  public void onDateSelected(Date date) {
    fragment.setFromDate(date);
  }
}
