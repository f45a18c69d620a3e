/*
 * Empty class with only a public no-argument constructor.
 */
package com.evmezo.app;

public class DataBindingInfo {

  public DataBindingInfo() {
  }
}
