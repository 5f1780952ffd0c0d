/*
 * Singleton supplier that returns a new empty HashMap on every get, so each Grouper collection
 * starts with its own container.
 */
package com.symelin.vievusolution.collect;

import com.annimon.stream.function.Supplier;

import java.util.HashMap;

final class HashMapSupplier implements Supplier {

  private static final HashMapSupplier INSTANCE = new HashMapSupplier();

  private HashMapSupplier() {
  }

  public static Supplier getInstance() {
    return INSTANCE;
  }

  @Override
  public Object get() {
    return new HashMap();
  }
}
