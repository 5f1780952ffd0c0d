/*
 * Maps a CaseStatus to its name for display; it holds no state, so it is shared as a single
 * instance.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.CaseStatus;

final class CaseStatusNameFunction implements com.annimon.stream.function.Function {
  private static final CaseStatusNameFunction INSTANCE = new CaseStatusNameFunction();

  private CaseStatusNameFunction() {}

  public static com.annimon.stream.function.Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object input) {
    // Input that is not a CaseStatus throws ClassCastException.
    CaseStatus cs = (CaseStatus) input;
    return cs.getName();
  }
}
