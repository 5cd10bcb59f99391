/*
 * Integer ids for bindable property names; DataBinderMapperImpl's InnerBrLookup maps each id back
 * to its name.
 */
package com.jalvitix.catshitstar;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int activity = 2;

  public static final int data = 3;

  public static final int isAdd = 4;

  public static final int title = 5;
}
