// Stand-in for JACOB's Variant: wraps a string, a row or a collection of the WMI stand-in.
package com.jacob.com;

public class Variant {
  private final Object value;

  public Variant(Object value) {
    this.value = value;
  }

  public Dispatch toDispatch() {
    return (Dispatch) value;
  }

  public String toString() {
    return String.valueOf(value);
  }
}
