/*
 * Holds one key and turns strings into lowercase hex ciphertext and back; encrypt wraps any
 * failure in IllegalStateException, while decrypt turns every bad input into null.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.ForData;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the saved data's names and values with DES (ECB, PKCS5 padding) under the given 8-byte
 * key. The same text always gives the same hex string, so encrypted names can be looked up again.
 */
public class StringCrypter {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private SecretKeySpec key;

	public StringCrypter(byte[] key) {
		this.key = new SecretKeySpec(key, "DES");
	}

	public String encrypt(String str) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] enc = cipher.doFinal(str.getBytes(UTF8));
			StringBuilder hex = new StringBuilder();
			for (byte b : enc) {
				// Two lowercase digits per byte, so a one-byte text such as "9" pads to one 8-byte
				// block and gives 16 hex characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns null when the text is not a hex ciphertext made under this key.
	 */
	public String decrypt(String str) {
		try {
			byte[] enc = new byte[str.length() / 2];
			for (int i = 0; i < enc.length; i++) {
				// An odd length drops the last digit; a non-hex pair, a byte count that is not a
				// multiple of 8, bad padding or a null string all throw here or below and yield
				// null.
				enc[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(enc), UTF8);
		} catch (Exception e) {
			return null;
		}
	}
}
