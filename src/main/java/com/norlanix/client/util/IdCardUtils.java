/*
 * Checks that a string has the shape of a 15- or 18-character ID number. Every character must be a
 * digit, except that the last character of the 18-character form may be X. The result depends only
 * on length and character classes. The static initializers fill their tables when the class loads.
 */
package com.norlanix.client.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 身份证号格式校验工具（支持15位或18位身份证），18位身份证最后一位可以为X
 */
public class IdCardUtils {

	static final Map<Integer, String> PROVINCE_NAMES = new HashMap<>();
	static final int[] CHECK_CHARS;

	static {
		PROVINCE_NAMES.put(Integer.valueOf(11), "北京");
		PROVINCE_NAMES.put(Integer.valueOf(12), "天津");
		PROVINCE_NAMES.put(Integer.valueOf(13), "河北");
		PROVINCE_NAMES.put(Integer.valueOf(14), "山西");
		PROVINCE_NAMES.put(Integer.valueOf(15), "内蒙古");

		PROVINCE_NAMES.put(Integer.valueOf(21), "辽宁");
		PROVINCE_NAMES.put(Integer.valueOf(22), "吉林");
		PROVINCE_NAMES.put(Integer.valueOf(23), "黑龙江");

		PROVINCE_NAMES.put(Integer.valueOf(31), "上海");
		PROVINCE_NAMES.put(Integer.valueOf(32), "江苏");
		PROVINCE_NAMES.put(Integer.valueOf(33), "浙江");
		PROVINCE_NAMES.put(Integer.valueOf(34), "安徽");
		PROVINCE_NAMES.put(Integer.valueOf(35), "福建");
		PROVINCE_NAMES.put(Integer.valueOf(36), "江西");
		PROVINCE_NAMES.put(Integer.valueOf(37), "山东");

		PROVINCE_NAMES.put(Integer.valueOf(41), "河南");
		PROVINCE_NAMES.put(Integer.valueOf(42), "湖北");
		PROVINCE_NAMES.put(Integer.valueOf(43), "湖南");
		PROVINCE_NAMES.put(Integer.valueOf(44), "广东");
		PROVINCE_NAMES.put(Integer.valueOf(45), "广西");
		PROVINCE_NAMES.put(Integer.valueOf(46), "海南");

		PROVINCE_NAMES.put(Integer.valueOf(50), "重庆");
		PROVINCE_NAMES.put(Integer.valueOf(51), "四川");
		PROVINCE_NAMES.put(Integer.valueOf(52), "贵州");
		PROVINCE_NAMES.put(Integer.valueOf(53), "云南");
		PROVINCE_NAMES.put(Integer.valueOf(54), "西藏");

		PROVINCE_NAMES.put(Integer.valueOf(61), "陕西");
		PROVINCE_NAMES.put(Integer.valueOf(62), "甘肃");
		PROVINCE_NAMES.put(Integer.valueOf(63), "青海");
		PROVINCE_NAMES.put(Integer.valueOf(64), "宁夏");
		PROVINCE_NAMES.put(Integer.valueOf(65), "新疆");

		PROVINCE_NAMES.put(Integer.valueOf(71), "台湾");

		PROVINCE_NAMES.put(Integer.valueOf(81), "香港");
		PROVINCE_NAMES.put(Integer.valueOf(82), "澳门");
		PROVINCE_NAMES.put(Integer.valueOf(91), "外国");
	}

	static final int[] WEIGHTS = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7,
			9, 10, 5, 8, 4, 2 };

	static {
		CHECK_CHARS = new int[] { '1', '0', 'X', '9', '8', '7', '6', '5', '4',
				'3', '2' };
	}

	public static boolean isValidIdCard(String idCard) {
		// Null, or any length other than 15 or 18, fails before any character is read.
		if (idCard == null || !(idCard.length() == 15 || idCard.length() == 18)) {
			return false;
		}
		char[] chars = idCard.toUpperCase().toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// Only the final character of an 18-character number may be 'X'. Lowercase 'x' is accepted
			// after toUpperCase.
			if (chars.length == 18 && i == chars.length - 1 && chars[i] == 'X')
				break;
			// Any other non-digit fails, e.g. an X in a 15-character string or an X before the
			// last place. Seventeen digits followed by a lowercase x pass, because the string is
			// uppercased first.
			if (chars[i] < '0' || chars[i] > '9') {
				return false;
			}
		}

		return true;
	}

	private static int getCurrentYearSuffix() {
		return Integer.parseInt(String
				.valueOf(new GregorianCalendar().get(Calendar.YEAR))
				.substring(2));
	}

	/**
	 * Checks one sample 18-digit string and prints the result. It is all digits, so true is
	 * printed.
	 */
	public static void main(String args[]) {
		boolean flag = isValidIdCard("110101199001011237");
		System.out.println("校验结果" + flag);
	}

}
