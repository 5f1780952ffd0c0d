package com.symelin.vievusolution.collect;

import com.a.a.a.a;

import java.util.Map;

final class GroupAccumulator implements a {

  private final Grouper grouper;

  private GroupAccumulator(Grouper grouper) {
    this.grouper = grouper;
  }

  public static a create(Grouper grouper) {
    return new GroupAccumulator(grouper);
  }

  /**
   * Adds one value to the group map. The first argument must be a Map.
   */
  @Override
  public void a(Object p1, Object p2) {
    Grouper.access$1000(grouper, (Map) p1, p2);
  }
}
