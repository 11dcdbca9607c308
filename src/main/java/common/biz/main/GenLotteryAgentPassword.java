/*
 * Prints the jasypt encryption of one fixed plaintext under a fixed password; the random salt
 * changes the output on each run.
 */
package common.biz.main;

import org.jasypt.util.text.BasicTextEncryptor;

/**
 * 生成加密后的代理商管理密码
 *
 */
public class GenLotteryAgentPassword {

	public static void main(String[] args) {
		BasicTextEncryptor enc = new BasicTextEncryptor();
		enc.setPassword("ENCRYPTION_PASSWORD_PLACEHOLDER");
		String encPassword = enc.encrypt("admin");
		System.out.println(encPassword);
	}

}
