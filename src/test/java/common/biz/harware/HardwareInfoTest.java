/*
 * Checks that HardwareInfo.getMacAddress returns Arrays.toString of the hardware address of the
 * first interface NetworkInterface lists.
 */
package common.biz.harware;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class HardwareInfoTest {

  @Test
  void getMacAddressFormatsFirstInterfaceAddress() throws SocketException {
    byte[] first = NetworkInterface.getNetworkInterfaces().nextElement().getHardwareAddress();
    assertEquals(Arrays.toString(first), HardwareInfo.getMacAddress());
  }
}
