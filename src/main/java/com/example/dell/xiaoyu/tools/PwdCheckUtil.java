package com.example.dell.xiaoyu.tools;

/**
 * Checks the form of an account password.
 */
public class PwdCheckUtil {
    private PwdCheckUtil() {
    }

    /**
     * True when the text holds only letters and digits, with at least one of each.
     */
    public static boolean isLetterDigit(String text) {
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else {
                return false;
            }
        }
        return hasLetter && hasDigit;
    }
}
