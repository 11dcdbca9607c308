/*
 * Checks convertNum on zero runs, group markers, trailing zeros, the int maximum and inputs that
 * don't parse.
 */
package common.biz.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class UtilsTest {

  @Test
  void convertNumReadsDigitsAsChineseNumerals() {
    assertEquals("三百二十一", Utils.convertNum("321"));
    assertEquals("一千零五", Utils.convertNum("1005"));
    assertEquals("一亿零一万", Utils.convertNum("100010000"));
    // Zeros spanning the 万 boundary collapse into one 零 before the next digit.
    assertEquals("一百万零一百", Utils.convertNum("1000100"));
    assertEquals("二十", Utils.convertNum("20"));
    // A leading ten is read 一十, as the code has no special case for it.
    assertEquals("一十万", Utils.convertNum("100000"));
    assertEquals("二十一亿四千七百四十八万三千六百四十七", Utils.convertNum(String.valueOf(Integer.MAX_VALUE)));
    assertEquals("零", Utils.convertNum("0"));
    assertThrows(NumberFormatException.class, () -> Utils.convertNum("12a"));
    assertThrows(NumberFormatException.class, () -> Utils.convertNum(""));
  }
}
