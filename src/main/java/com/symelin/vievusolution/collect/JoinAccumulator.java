package com.symelin.vievusolution.collect;

import com.a.a.a.a;

final class JoinAccumulator implements a {

  private final Joiner joiner;

  private JoinAccumulator(Joiner joiner) {
    this.joiner = joiner;
  }

  public static a create(Joiner joiner) {
    return new JoinAccumulator(joiner);
  }

  @Override
  public void a(Object p1, Object p2) {
    // The first argument must be the StringBuilder from the supplier.
    joiner.accumulate((StringBuilder) p1, p2);
  }
}
