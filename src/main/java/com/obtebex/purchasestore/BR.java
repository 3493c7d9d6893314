/*
 * Integer binding ids: 0 for _all and 1 for popItem.
 */
package com.obtebex.purchasestore;

public class BR {
  public static final int _all = 0;

  public static final int popItem = 1;
}
