// Stand-in for JACOB's ActiveXComponent and Windows WMI, which cannot run outside Windows.
// It answers "SELECT * FROM <class>" from the WMI data file named by the system property
// wmi.data (default stubs/jacob/wmi.properties): one line a value, <class>.<row>.<property>=<value>.
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActiveXComponent extends Dispatch {
  private static final Pattern QUERY = Pattern.compile("(?i)SELECT \\* FROM (\\w+)");

  public ActiveXComponent(String moniker) {
    super(moniker);
    if (!moniker.equalsIgnoreCase("winmgmts:\\\\localhost\\root\\CIMV2")) {
      throw new IllegalArgumentException("WMI stand-in: cannot connect to " + moniker);
    }
  }

  /**
   * Only ExecQuery with a plain SELECT * FROM query is answered here, unlike JACOB's invoke, which
   * calls whichever COM method is named.
   */
  public Variant invoke(String name, Variant[] args) {
    Matcher query = QUERY.matcher(args[0].toString().trim());
    if (!name.equals("ExecQuery") || !query.matches()) {
      throw new IllegalArgumentException("WMI stand-in: cannot answer " + name + " " + args[0]);
    }
    Properties data = new Properties();
    try (InputStream in = new FileInputStream(System.getProperty("wmi.data", "stubs/jacob/wmi.properties"))) {
      data.load(in);
    } catch (IOException e) {
      throw new IllegalStateException("WMI stand-in: cannot read its data file", e);
    }
    List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    for (String key : data.stringPropertyNames()) {
      String[] parts = key.split("\\.", 3);
      if (parts.length == 3 && parts[0].equals(query.group(1))) {
        int row = Integer.parseInt(parts[1]);
        while (rows.size() <= row) {
          rows.add(new HashMap<String, String>());
        }
        rows.get(row).put(parts[2], data.getProperty(key));
      }
    }
    return new Variant(new Dispatch(rows));
  }
}
