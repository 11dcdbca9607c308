/*
 * Shows the result of Utils.convertNum for "321" in a Swing dialog.
 */
package common.biz.main;

import common.biz.utils.Utils;

import javax.swing.JOptionPane;

public class TestHardwareInfo {

  public static void main(String[] args) {

    JOptionPane.showMessageDialog(null, Utils.convertNum("321"));

  }
}
