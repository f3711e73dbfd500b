package com.example.dell.xiaoyu.ui.other;

/**
 * Turns the lock's frames between bytes and the hex text the screens build them in.
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtil() {
    }

    /** Two upper-case hex digits per byte, e.g. {0x00, 0x10} gives "0010". */
    public static String bytesToHex(byte[] bytes) {
        char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            text[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            text[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(text);
    }

    /** The bytes of hex text of either case; an odd last digit is dropped. */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
