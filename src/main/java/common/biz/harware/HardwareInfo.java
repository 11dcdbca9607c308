/*
 * Reads machine identifiers: the baseboard serial, every disk drive serial and every processor ID
 * through WMI queries on the local root\CIMV2 namespace via the JACOB COM bridge, plus a MAC
 * address through java.net. The three WMI methods share one pattern. Each connects with a winmgmts
 * moniker, runs ExecQuery, then walks the returned collection with EnumVariant and reads one
 * property per item. Each call opens its own connection, so nothing is shared between calls.
 */
package common.biz.harware;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.EnumVariant;
import com.jacob.com.Variant;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public class HardwareInfo {
  // 获取主板序列号
  public static String getMotherboardSN() {
    String host = "localhost";
    String connectStr = String.format("winmgmts:\\\\%s\\root\\CIMV2", host);
    String query = "SELECT * FROM Win32_BaseBoard ";
    ActiveXComponent axWMI = new ActiveXComponent(connectStr);
    Variant vCollection = axWMI.invoke("ExecQuery", new Variant[] { new Variant(query) });

    EnumVariant enumVariant = new EnumVariant(vCollection.toDispatch());
    Dispatch item = null;

    String motherBoardSerial = "";
    // Each pass overwrites the value, so with several baseboards the last one's serial is
    // returned; with none the result is the empty string.
    while (enumVariant.hasMoreElements()) {
      item = enumVariant.nextElement().toDispatch();
      motherBoardSerial = Dispatch.call(item, "SerialNumber").toString();
    }
    return motherBoardSerial;
  }

  // 获取硬盘序列号
  public static List<String> getHddIds() {
    String host = "localhost";
    String connectStr = String.format("winmgmts:\\\\%s\\root\\CIMV2", host);
    String query = "SELECT * FROM Win32_DiskDrive  ";
    ActiveXComponent axWMI = new ActiveXComponent(connectStr);
    Variant vCollection = axWMI.invoke("ExecQuery", new Variant[] { new Variant(query) });

    EnumVariant enumVariant = new EnumVariant(vCollection.toDispatch());
    Dispatch item = null;

    List<String> HddIds = new ArrayList<String>();
    while (enumVariant.hasMoreElements()) {
      item = enumVariant.nextElement().toDispatch();
      // One entry per drive, in WMI enumeration order; the list is empty if the query finds none.
      HddIds.add(Dispatch.call(item, "SerialNumber").toString());
    }
    return HddIds;
  }

  public static String getMacAddress() throws SocketException {
    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

    // Takes whichever interface the enumeration yields first; if it has no hardware address
    // Arrays.toString gives "null", otherwise signed decimals, e.g. a byte 0xAF shows as -81.
    byte[] address = en.nextElement().getHardwareAddress();

    return Arrays.toString(address);
  }

  public static List<String> getProcessorIds() {
    String host = "localhost";
    String connectStr = String.format("winmgmts:\\\\%s\\root\\CIMV2", host);
    String query = "SELECT * FROM Win32_Processor  ";
    ActiveXComponent axWMI = new ActiveXComponent(connectStr);
    Variant vCollection = axWMI.invoke("ExecQuery", new Variant[] { new Variant(query) });

    EnumVariant enumVariant = new EnumVariant(vCollection.toDispatch());
    Dispatch item = null;

    ArrayList<String> processorList = new ArrayList<String>();
    while (enumVariant.hasMoreElements()) {
      item = enumVariant.nextElement().toDispatch();
      processorList.add(Dispatch.call(item, "ProcessorId").toString());
    }
    return processorList;
  }
}
