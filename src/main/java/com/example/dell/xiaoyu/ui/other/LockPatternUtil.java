package com.example.dell.xiaoyu.ui.other;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Compares a drawn gesture with a stored one. A pattern is written as its cell indices in drawing
 * order ("0125" for the top row then the middle right dot) and kept only as the digest of that.
 */
public class LockPatternUtil {

    private LockPatternUtil() {
    }

    private static String patternToString(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            sb.append(cell.getIndex());
        }
        return sb.toString();
    }

    /** The SHA-1 digest of the pattern's indices, the form kept in ACache. */
    public static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(patternToString(pattern).getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digest in Base64, the form the gesture is saved in the preferences. */
    public static String patternToCode(List<LockPatternView.Cell> pattern) {
        return Base64.encodeToString(patternToHash(pattern), Base64.NO_WRAP);
    }

    /** Whether the pattern hashes to the stored digest; false when nothing is stored. */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] password) {
        return password != null && MessageDigest.isEqual(patternToHash(pattern), password);
    }

    /** Whether the pattern's code equals the stored one; false when the code is empty. */
    public static boolean checkCode(List<LockPatternView.Cell> pattern, String code) {
        return code != null && code.length() > 0 && code.equals(patternToCode(pattern));
    }
}
