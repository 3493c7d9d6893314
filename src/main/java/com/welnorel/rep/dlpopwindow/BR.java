/*
 * Integer ids for binding variables: _all is 0, popItem is 1.
 */
package com.welnorel.rep.dlpopwindow;

public class BR {
  public static final int _all = 0;

  public static final int popItem = 1;
}
