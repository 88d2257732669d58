/*
 * Static helpers wrap hashing, hex conversion and URL encoding. The GBK MD5 path writes lowercase
 * hex and returns null or empty input unchanged. The md5Lower/md5Upper path hashes the
 * default-charset bytes and picks a hex table by case. Both MD5 paths turn failures into "". SHA
 * and hex work is passed on to HashEncrypt and HexCodec.
 */
package com.norlanix.client.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>
 * 摘要算法工具类别
 * </p>
 * 
 */
public class DigestUtils {

	/** 小写 */
	private static char[] HEX_LOWER = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/** 大写 */
	private static char[] HEX_UPPER = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 字符串转16进制
	 */
	public static String toHexString(String data) {
		return HexCodec.encode(data.getBytes());
	}

	/**
	 * 字节数组转16进制
	 */
	public static String toHexString(byte[] data) {
		return HexCodec.encode(data);
	}

	/**
	 * 16进制转换为字节数组
	 * 
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] fromHexString(String data)
			throws UnsupportedEncodingException {

		return HexCodec.decode(data);
	}

	/**
	 * MD5（GBK编码）
	 */
	public static String md5(String data) {
		return md5Gbk(data);
	}

	/**
	 * md5Gbk
	 */
	public static String md5Gbk(String data) {
		return md5WithCharset(data, "GBK");
	}

	/**
	 * 按指定字符集计算MD5，null或空串原样返回
	 */
	private static String md5WithCharset(String str, String charset) {
		// md5(null) returns null and md5("") returns "", not the digest of empty input.
		if (str == null || str.length() == 0) {
			return str;
		}

		StringBuffer result = new StringBuffer();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes(charset));
			byte b[] = md5.digest();

			int i;
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Bytes are signed, so 256 is added to negative ones to reach 0–255. Values under
				// 16 get a leading zero, e.g. 0x0A becomes "0a", so the result is always 32
				// characters.
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					result.append("0" + Integer.toHexString(i));
				} else {
					result.append(Integer.toHexString(i));
				}
			}

			return result.toString();
		} catch (Exception e) {
			// An unknown charset or a missing algorithm yields "" instead of an exception.
			return "";
		}
	}

	/**
	 * sha1
	 */
	public static String sha1(String data) {
		return HashEncrypt.encrypt(HashEncrypt.CryptType.SHA1, data);
	}

	/**
	 * sha256
	 */
	public static String sha256(String data) {
		return HashEncrypt.encrypt(HashEncrypt.CryptType.SHA256, data);
	}

	/**
	 * @throws UnsupportedEncodingException
	 */
	public static String urlEncode(String value)
			throws UnsupportedEncodingException {

		// URLEncoder gives form encoding, so '+' becomes %20, %7E goes back to '~' and '*' becomes
		// %2A. For example, "a b*~" becomes "a%20b%2A~".
		return URLEncoder.encode(value, "utf-8").replaceAll("\\+", "%20")
				.replaceAll("%7E", "~").replaceAll("\\*", "%2A");
	}

	public static String urlDecode(String value)
			throws UnsupportedEncodingException {

		return URLDecoder.decode(value, "utf-8");
	}

	public static String md5Lower(String s) {
		String md5 = "";
		try {
			md5 = md5WithCase(s, "lower");
		} catch (NoSuchAlgorithmException | NullPointerException e) {
			md5 = "";
		}

		return md5;

	}

	public static String md5Upper(String s) {
		String md5 = "";
		try {
			md5 = md5WithCase(s, "upper");
		} catch (NoSuchAlgorithmException | NullPointerException e) {
			md5 = "";
		}

		return md5;
	}

	private static String md5WithCase(String s, String aCase)
			throws NoSuchAlgorithmException, NullPointerException {
		String retString = "";
		MessageDigest messagedigest;
		messagedigest = MessageDigest.getInstance("MD5");

		// getBytes() uses the default charset, unlike the GBK path, so the two MD5 paths can
		// differ on non-ASCII input. A null s throws NullPointerException, and the callers map it
		// to "".
		messagedigest.update(s.getBytes());
		byte[] bytes = messagedigest.digest();

		for (byte item : bytes) {
			retString += byteToHex(item, aCase);
		}

		return retString;

	}

	private static String byteToHex(byte b, String aCase) {
		char[] c_hex;
		if (aCase.equalsIgnoreCase("lower"))
			c_hex = HEX_LOWER;
		else if (aCase.equalsIgnoreCase("upper"))
			c_hex = HEX_UPPER;
		else
			throw new RuntimeException("");

		char[] chars = new char[2];
		// The unsigned shift and the mask split a byte into its high and low nibbles, e.g.
		// (byte)0xAB gives 'a','b' or 'A','B'.
		chars[0] = c_hex[((b >>> 4) & 0xF)];
		chars[1] = c_hex[(b & 0xF)];

		return new String(chars);
	}

}
