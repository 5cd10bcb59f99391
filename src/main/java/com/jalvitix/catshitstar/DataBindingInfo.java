/*
 * An empty class with only a no-argument constructor; it holds no state or behavior.
 */
package com.jalvitix.catshitstar;

public class DataBindingInfo {

  public DataBindingInfo() {
  }

}
