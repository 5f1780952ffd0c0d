/*
 * Stream consumer used by Grouper.groupBy. It passes each entry mapping a key to its value list to
 * Grouper.collectEntry, with the grouper and result map fixed at creation, and that call stores
 * the downstream result under the key.
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.function.Consumer;

import java.util.HashMap;
import java.util.Map;

final class EntryConsumer implements Consumer {

  private final Grouper grouper;

  private final HashMap map;

  private EntryConsumer(Grouper grouper, HashMap map) {
    this.grouper = grouper;
    this.map = map;
  }

  public static Consumer create(Grouper grouper, HashMap map) {
    return new EntryConsumer(grouper, map);
  }

  @Override
  public void accept(Object entry) {
    Grouper.collectEntry(grouper, map, (Map.Entry) entry);
  }
}
