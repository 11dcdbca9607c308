/*
 * Spells a decimal integer string as Chinese numerals, digit by digit with 十, 百 and 千 units, 万 and
 * 亿 group markers, and one 零 for each run of inner zeros.
 */
package common.biz.utils;

public class Utils {
  private static final String DIGITS = "零一二三四五六七八九";
  private static final String[] UNITS = { "", "十", "百", "千" };

  // 把阿拉伯数字写成中文读法，如 "321" 写成 "三百二十一"
  public static String convertNum(String num) {
    // Parsing through int drops leading zeros, and throws NumberFormatException for non-digits, an
    // empty string or values beyond int range.
    String digits = String.valueOf(Integer.parseInt(num));
    StringBuilder result = new StringBuilder();
    boolean zero = false;
    for (int i = 0; i < digits.length(); i++) {
      int digit = digits.charAt(i) - '0';
      int position = digits.length() - 1 - i;
      if (digit == 0) {
        // 中间连续的零只读一个，末尾的零不读
        zero = result.length() > 0;
      } else {
        result.append(zero ? "零" : "").append(DIGITS.charAt(digit)).append(UNITS[position % 4]);
        zero = false;
      }
      // The marker is added only when its four-digit group is non-zero: in 100010000 the group
      // 0001 at position 4 still gets 万.
      if (position > 0 && position % 4 == 0 && Integer.parseInt(digits.substring(Math.max(0, i - 3), i + 1)) > 0) {
        result.append(position == 4 ? "万" : "亿");
      }
    }
    return result.length() == 0 ? "零" : result.toString();
  }
}
