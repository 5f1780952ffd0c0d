/*
 * Turns a Case into its case name, the text the case list adapter shows; it holds no state, so one
 * shared instance serves every caller.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.Case;

final class CaseNameFunction implements com.annimon.stream.function.Function {
  private static final CaseNameFunction INSTANCE = new CaseNameFunction();

  private CaseNameFunction() {}

  public static com.annimon.stream.function.Function getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object input) {
    // Input that is not a Case throws ClassCastException.
    Case cs = (Case) input;
    return cs.getCaseName();
  }
}
