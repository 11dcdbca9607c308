// Stand-in for JACOB's Dispatch: a WMI result collection (a list of rows) or one row's properties.
package com.jacob.com;

import java.util.Map;

public class Dispatch {
  final Object object;

  public Dispatch(Object object) {
    this.object = object;
  }

  public static Variant call(Dispatch item, String property) {
    Map<?, ?> row = (Map<?, ?>) item.object;
    if (!row.containsKey(property)) {
      throw new IllegalArgumentException("WMI stand-in: no property " + property);
    }
    return new Variant(row.get(property));
  }
}
