/*
 * Binding property ids; _all is 0, which InnerBrLookup names "_all".
 */
package com.evmezo.app;

public class BR {
  public static final int _all = 0;
}
