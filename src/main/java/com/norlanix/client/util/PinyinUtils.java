/*
 * Returns the uppercase first letter of the pinyin of a string's first character. It uses pinyin4j
 * with lowercase, toneless output and takes the first listed reading of characters that have
 * several.
 */
package com.norlanix.client.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 将单个汉字转化为拼音（小写、无声调），返回第一个读音
     */
    private static String getPinyin(char inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

        String[] output = null;

        // Only characters from U+4E00 to U+9FA5 are looked up. For any other character, output
        // stays null and the read of output[0] throws NullPointerException.
        if (inputString >= '\u4e00' && inputString <= '\u9fa5') {
            try {
                output = PinyinHelper.toHanyuPinyinStringArray(inputString, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        String s = output[0];
        return s;
    }

    /**
     * @param symbol 必须是中文字符串
     * @return 返回中文字符串的大写首字母
     */
    public static String getFirstLetter(String symbol) {

        // symbol must not be empty, e.g. a first character read as "zhong" gives "Z".
        String pinyin = getPinyin(symbol.charAt(0));
        return pinyin.substring(0, 1).toUpperCase();
    }
}
