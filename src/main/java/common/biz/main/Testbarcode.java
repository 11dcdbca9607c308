/*
 * Prints the week of the year followed by the year's last digit; week 12 in a year ending in 5
 * prints "125".
 */
package common.biz.main;

import java.util.Calendar;

public class Testbarcode {

  public static void main(String[] args) {
    try {
      Calendar cal = Calendar.getInstance();
      String week = String.valueOf(cal.get(Calendar.WEEK_OF_YEAR));
      String year = String.valueOf(cal.get(Calendar.YEAR)).substring(3);
      System.out.println(week + year);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
