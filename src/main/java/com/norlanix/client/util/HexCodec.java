package com.norlanix.client.util;

/**
 * 16进制编解码
 */
public class HexCodec {

    private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Two lower-case hex digits per byte, e.g. {0x0a, (byte) 0xff} gives "0aff".
     */
    public static String encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >>> 4) & 0xF];
            out[i * 2 + 1] = HEX[data[i] & 0xF];
        }
        return new String(out);
    }

    /**
     * Reverse of encode; either case is read. Text of odd length or with a non-hex character
     * throws IllegalArgumentException.
     */
    public static byte[] decode(String hex) {
        int len = hex.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + len);
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = Character.digit(hex.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + i);
            }
            out[i / 2] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
