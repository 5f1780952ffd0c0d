package com.symelin.vievusolution.collect;

import com.a.a.a.d;

final class JoinFinisher implements d {

  private final Joiner joiner;

  private JoinFinisher(Joiner joiner) {
    this.joiner = joiner;
  }

  public static d create(Joiner joiner) {
    return new JoinFinisher(joiner);
  }

  @Override
  public Object a(Object p1) {
    // Returns the joined text with the leading prefix removed.
    return joiner.finish((StringBuilder) p1);
  }
}
