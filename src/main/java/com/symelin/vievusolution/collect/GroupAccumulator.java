/*
 * Accumulator handed out by Grouper: each call forwards the container map and one value to
 * Grouper.addToGroup, which appends the value to the list for its key.
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.function.BiConsumer;

import java.util.Map;

final class GroupAccumulator implements BiConsumer {

  private final Grouper grouper;

  private GroupAccumulator(Grouper grouper) {
    this.grouper = grouper;
  }

  public static BiConsumer create(Grouper grouper) {
    return new GroupAccumulator(grouper);
  }

  @Override
  public void accept(Object map, Object value) {
    Grouper.addToGroup(grouper, (Map) map, value);
  }
}
