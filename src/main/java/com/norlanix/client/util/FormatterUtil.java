package com.norlanix.client.util;

import com.norlanix.client.system.Constants;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class FormatterUtil {

    /**
     * 6 to 20 English letters (case-sensitive) and digits, as the password hint says.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    private static final Pattern PHONE = Pattern.compile(Constants.PHONE_REGEX);

    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 手机号校验, by Constants.PHONE_REGEX
     */
    public static boolean judgePhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
