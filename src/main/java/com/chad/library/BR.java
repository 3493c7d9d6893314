/*
 * Data-binding variable ids, where _all (0) refers to every bound property.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int popItem = 1;
}
