package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.CaseStatus;

/**
 * Single shared instance that maps a CaseStatus to its name. Any other input fails the cast.
 */
final class CaseStatusNameFunction implements com.a.a.a.d {
  private static final CaseStatusNameFunction INSTANCE = new CaseStatusNameFunction();

  private CaseStatusNameFunction() {}

  public static com.a.a.a.d getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object input) {
    CaseStatus cs = (CaseStatus) input;
    return cs.getName();
  }
}
