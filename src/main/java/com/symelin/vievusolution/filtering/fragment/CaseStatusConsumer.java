/*
 * Receives a loaded collection of case statuses and passes it to the fragment's showStatuses,
 * holding that fragment for as long as the consumer lives.
 */
package com.symelin.vievusolution.filtering.fragment;

import com.symelin.vievusolution.bean.CaseStatus;

import java.util.Collection;

final class CaseStatusConsumer implements com.annimon.stream.function.Consumer {
  private final CaseStatusConstraintFragment fragment;

  private CaseStatusConsumer(CaseStatusConstraintFragment fragment) {
    this.fragment = fragment;
  }

  public static com.annimon.stream.function.Consumer create(CaseStatusConstraintFragment fragment) {
    return new CaseStatusConsumer(fragment);
  }

  @Override
  public void accept(Object input) {
    // The cast checks only that the input is a Collection; element types are not checked here.
    fragment.showStatuses((Collection<CaseStatus>) input);
  }
}
