package com.symelin.vievusolution.collect;

import com.a.a.a.d;

import java.util.Map;

final class GroupFinisher implements d {

  private final Grouper grouper;

  private GroupFinisher(Grouper grouper) {
    this.grouper = grouper;
  }

  public static d create(Grouper grouper) {
    return new GroupFinisher(grouper);
  }

  @Override
  public Object a(Object p1) {
    // Turns the filled group map into per-key results.
    return grouper.groupBy((Map) p1);
  }
}
