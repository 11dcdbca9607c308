/*
 * Copies the JACOB native libraries into the Windows system folder. It then joins the board
 * serial, first processor ID and first disk serial with "@", encrypts that string and writes it to
 * sys.info.
 */
package common.biz.main;

import common.biz.harware.HardwareInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.apache.commons.io.FileUtils;
import org.jasypt.util.text.BasicTextEncryptor;

/*
 * 获取系统信息，并把信息存入文件
 */
public class GetSystemInfo {

	public static void main(String[] args) {
		// 复制dll到运行环境
		try {
			FileUtils.copyFile(new File("lib/jacob-1.15-M4-x64.dll"),
					new File("C:/Windows/System32/jacob-1.15-M4-x64.dll"));
			FileUtils.copyFile(new File("lib/jacob-1.15-M4-x86.dll"),
					new File("C:/Windows/System32/jacob-1.15-M4-x86.dll"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// 获取系统信息
		String str = HardwareInfo.getMotherboardSN() + "@" + HardwareInfo.getProcessorIds().get(0) + "@"
				+ HardwareInfo.getHddIds().get(0);

		Writer output = null;
		File file = new File("sys.info");
		try {
			output = new BufferedWriter(new FileWriter(file));
			// 加密后存储
			BasicTextEncryptor enc = new BasicTextEncryptor();
			// The key is the first disk serial, read by a second WMI query, so the file decrypts
			// only with that same serial.
			enc.setPassword(HardwareInfo.getHddIds().get(0));
			output.write(enc.encrypt(str));
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
