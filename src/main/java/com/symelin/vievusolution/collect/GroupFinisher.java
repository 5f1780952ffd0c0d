/*
 * Finisher handed out by Grouper: it turns the map of key to value list into the final map by
 * calling groupBy on the grouper given at creation.
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.function.Function;

import java.util.Map;

final class GroupFinisher implements Function {

  private final Grouper grouper;

  private GroupFinisher(Grouper grouper) {
    this.grouper = grouper;
  }

  public static Function create(Grouper grouper) {
    return new GroupFinisher(grouper);
  }

  @Override
  public Object apply(Object map) {
    return grouper.groupBy((Map) map);
  }
}
