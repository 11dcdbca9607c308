// Stand-in for JACOB's EnumVariant: walks the rows of a WMI result collection.
package com.jacob.com;

import java.util.Iterator;
import java.util.List;

public class EnumVariant {
  private final Iterator<?> rows;

  public EnumVariant(Dispatch collection) {
    rows = ((List<?>) collection.object).iterator();
  }

  public boolean hasMoreElements() {
    return rows.hasNext();
  }

  public Variant nextElement() {
    return new Variant(new Dispatch(rows.next()));
  }
}
