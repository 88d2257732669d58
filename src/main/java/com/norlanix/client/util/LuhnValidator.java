/*
 * Checks a digit string against the Luhn mod-10 rule and computes a check digit. Digits are stored
 * reversed, so index 0 is the rightmost digit. Validation doubles odd indices, while the
 * check-digit computation doubles even indices as if a check digit were appended. The array is
 * copied on construction and on every read, because the doubling loops change the array they are
 * given.
 */
package com.norlanix.client.util;

import java.util.Arrays;

/**
 * Luhn算法（也被称为模10算法）检验字符串是否满足luhn算法。 使用方式： 1. 检验一串数字是否满足luhn算法 LuhnValidator validator = new
 * LuhnValidator("12345678125768"); boolean isValid = validator.isValid(); 2.
 * 通过一串已有数字计算校验位 LuhnValidator validator = new
 * LuhnValidator("1234567812576578"); int checkDigit =
 * validator.computeCheckDigit();
 */
public class LuhnValidator {

	private int[] digits;

	/**
	 * Stays null until isValid first runs. The digits never change afterwards, so the result is
	 * reused.
	 */
	private Boolean cachedValid = null;

	/**
	 * 通过字符串构造luhn检验器
	 *
	 * @param no
	 *            待校验的数字串
	 */
	public LuhnValidator(String no) {
		this(toDigits(no));
	}

	/**
	 * 通过整数构造luhn检验器
	 *
	 * @param no
	 *            待校验的数字数组
	 */
	public LuhnValidator(int[] no) {
		if (no == null || no.length <= 0) {
			throw new IllegalArgumentException("No is null or Empty");
		}

		// Any negative element throws, e.g. one that toDigits made from a character below '0'.
		this.digits = Arrays.copyOf(no, no.length);

		for (int i = 0; i < no.length; i++) {
			if (no[i] < 0)
				throw new IllegalArgumentException("No can not contain negtive value");
		}
	}

	/**
	 * 检验当前no是否满足luhn算法，并且对结果进行缓存
	 *
	 * @return boolean类型结果
	 */
	public boolean isValid() {
		if (null == cachedValid) {
			this.cachedValid = isLuhnValid(this.getDigits());
		}

		return cachedValid;
	}

	/**
	 * 返回当前no的数字数组
	 */
	public int[] getDigits() {
		return Arrays.copyOf(digits, digits.length);
	}

	/**
	 * 计算当前no中缺失的数字，首先验证整个no串是否符合luhn算法，如果是则首位为缺失的数字，否则计算缺失数字
	 *
	 * @return int类型缺失数字
	 */
	public int computeCheckDigit() {

		int digit = 0;

		if (isValid()) {
			// A number that already passes returns its own rightmost digit.
			digit = digits[0];
		} else {
			int[] digitsAux = this.getDigits();
			for (int i = 0; i < digitsAux.length; i += 2) {
				digitsAux[i] <<= 1;
				digitsAux[i] = (digitsAux[i] / 10) + (digitsAux[i] % 10);
			}
			int sum = 0;
			for (int i = 0; i < digitsAux.length; i++) {
				sum += digitsAux[i];
			}
			// Multiplying by 9, mod 10, gives the digit that brings the sum to a multiple of ten.
			// For "7992739871" the sum is 67, and 603 % 10 = 3.
			digit = (sum * 9) % 10;
		}
		return digit;
	}

	// 数字按逆序存放，末位在下标0
	private static int[] toDigits(String no) {
		if (null == no) {
			throw new IllegalArgumentException();
		}

		int[] digits = new int[no.length()];
		int digit = no.length();
		for (char c : no.toCharArray()) {
			// Stores c - '0' from the right, so "7992739871" becomes [1,7,8,9,3,7,2,9,9,7].
			digits[--digit] = c - 48;
		}
		return digits;
	}

	// 验证no是否符合luhn算法
	private static boolean isLuhnValid(int[] no) {
		for (int i = 1; i < no.length; i += 2) {
			no[i] <<= 1;
			no[i] = (no[i] / 10) + (no[i] % 10);
		}

		int sum = 0;
		for (int i = 0; i < no.length; i++) {
			sum += no[i];
		}

		return ((sum % 10 == 0));
	}

}
