package com.symelin.vievusolution.collect;

import com.a.a.a.f;

import java.util.HashMap;

/**
 * Holds no state, so one shared instance is enough. Each call returns a new empty HashMap.
 */
final class HashMapSupplier implements f {

  private static final HashMapSupplier INSTANCE = new HashMapSupplier();

  private HashMapSupplier() {
  }

  public static f getInstance() {
    return INSTANCE;
  }

  @Override
  public Object b() {
    return new HashMap();
  }
}
