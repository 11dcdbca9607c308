/*
 * Runs three main programs and checks what they print or write. GenLotteryAgentPassword prints
 * admin, encrypted with a fixed password. Testbarcode prints the week of the year followed by the
 * last digit of the year. GetSystemInfo writes the board id, first CPU id and first disk serial,
 * joined by @, to sys.info, encrypted with that disk serial as key.
 */
package common.biz.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Calendar;

import org.jasypt.util.text.BasicTextEncryptor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainProgramsTest {

  /**
   * Swaps System.out for a buffer while main runs and restores it in finally, even if main throws;
   * trimming drops println's trailing newline.
   */
  private static String printedBy(Runnable main) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      main.run();
    } finally {
      System.setOut(out);
    }
    return buffer.toString().trim();
  }

  @Test
  void genLotteryAgentPasswordPrintsEncryptedAdmin() {
    String printed = printedBy(() -> GenLotteryAgentPassword.main(new String[0]));
    BasicTextEncryptor enc = new BasicTextEncryptor();
    enc.setPassword("ENCRYPTION_PASSWORD_PLACEHOLDER");
    assertEquals("admin", enc.decrypt(printed));
  }

  @Test
  void testbarcodePrintsWeekAndLastYearDigit() {
    Calendar cal = Calendar.getInstance();
    String expected = cal.get(Calendar.WEEK_OF_YEAR) + "" + cal.get(Calendar.YEAR) % 10;
    assertEquals(expected, printedBy(() -> Testbarcode.main(new String[0])));
  }

  @Test
  void getSystemInfoWritesEncryptedHardwareIds(@TempDir Path dir) throws IOException {
    Path data = Files.write(dir.resolve("wmi.properties"), Arrays.asList(
        "Win32_BaseBoard.0.SerialNumber=BOARD7", "Win32_Processor.0.ProcessorId=CPU0",
        "Win32_Processor.1.ProcessorId=CPU1", "Win32_DiskDrive.0.SerialNumber=DISK0",
        "Win32_DiskDrive.1.SerialNumber=DISK1"));
    // The WMI data file comes from the wmi.data property, which is cleared in finally so later
    // code reads the default file again; sys.info sits in the working directory and is deleted
    // there.
    System.setProperty("wmi.data", data.toString());
    File sysInfo = new File("sys.info");
    try {
      GetSystemInfo.main(new String[0]);
      BasicTextEncryptor enc = new BasicTextEncryptor();
      enc.setPassword("DISK0");
      assertEquals("BOARD7@CPU0@DISK0",
          enc.decrypt(new String(Files.readAllBytes(sysInfo.toPath()), StandardCharsets.UTF_8)));
    } finally {
      System.clearProperty("wmi.data");
      sysInfo.delete();
    }
  }
}
