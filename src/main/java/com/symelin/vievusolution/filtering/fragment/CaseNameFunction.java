package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Case;

/**
 * Single shared instance that maps a Case to its case name for display.
 */
final class CaseNameFunction implements com.a.a.a.d {
  private static final CaseNameFunction INSTANCE = new CaseNameFunction();

  private CaseNameFunction() {}

  public static com.a.a.a.d getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(Object input) {
    Case cs = (Case) input;
    return cs.getCaseName();
  }
}
