package common.biz.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import org.jasypt.util.text.BasicTextEncryptor;
import org.junit.jupiter.api.Test;

class MainProgramsTest {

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
}
