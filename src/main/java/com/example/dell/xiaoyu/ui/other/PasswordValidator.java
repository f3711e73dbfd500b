/*
 * Rates a password as WEAK, MEDIUM or STRONG from its length and the number of character classes
 * it contains. Two private helpers detect patterns: repeated or sequential runs, and the words
 * password or admin or eight-digit runs.
 */
package com.example.dell.xiaoyu.ui.other;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class PasswordValidator {
    private static final Set<String> WEAK_PASSWORDS = new HashSet<>(
        Arrays.asList("password", "123456", "admin", "qwerty"));

    public enum Strength {
        WEAK, MEDIUM,STRONG
    }

    public static Strength checkStrength(String pwd, String salt) {
        // 基础检查
        if (pwd == null || pwd.length() < 8) return Strength.WEAK;
        // 复杂度校验
        boolean hasLower = Pattern.compile("[a-z]").matcher(pwd).find();
        // Each class counts at most once, however many matching characters appear.
        boolean hasUpper = Pattern.compile("[A-Z]").matcher(pwd).find();
        boolean hasDigit = Pattern.compile("[0-9]").matcher(pwd).find();
        // Matches ASCII punctuation from the listed set. Characters outside all four classes, such
        // as a space or non-ASCII letters, add nothing to the count.
        boolean hasSpecial = Pattern.compile("[,./<>?;':\"\\[\\]{}|\\-=_+)(*&^%$#@!~`]").matcher(pwd).find();
        int complexity = 0;
        if (hasLower) complexity++;
        if (hasUpper) complexity++;
        if (hasDigit) complexity++;
        if (hasSpecial) complexity++;
        // 强密码建议
        if (pwd.length() >= 12 && complexity >= 3)
            return Strength.STRONG;
        // Length is at least 8 here, because shorter input has already returned. For example,
        // Abcdefgh has two classes and rates MEDIUM, while Abcdefgh1234 has twelve characters and
        // three classes and rates STRONG.
        if (pwd.length() >= 8 && complexity >= 2)
            return Strength.MEDIUM;
       // Reached when only one character class is present, for example abcdefghijk.
       return Strength.WEAK;
    }

    /**
     * 检测密码是否由规律字符组成
     */
    private static boolean hasSimplePattern(String pwd) {
        // 检测连续重复（如aaaa）
        if (Pattern.compile("(.)\\1{3,}").matcher(pwd).find()) {
            // The regex needs one character followed by three or more copies of it, so aaaa
            // matches and aaa does not.
            return true;
        }
        // Each four-character window of the lowercased password is checked against these runs
        // forwards and backwards. For example, xyz9876 matches through 9876 in the reversed
        // digits.
        String[] sequences = {"0123456789", "abcdefghijklmnopqrstuvwxyz"};
        String lowerPwd = pwd.toLowerCase();
        for (String seq : sequences) {
            // A password shorter than four characters skips the loop and returns false unless a
            // repeat matched first.
            for (int i = 0; i <= lowerPwd.length() - 4; i++) {
                String sub = lowerPwd.substring(i, i + 4);
                if (seq.contains(sub) || new StringBuilder(seq).reverse().toString().contains(sub)) {
                    return true;
                }
            }
        }
        return false;
    }
    private static boolean hasObviousPattern(String pwd) {
        // The check ignores case for the words and looks for any run of eight digits, for example
        // a date written as digits.
        return Pattern.compile("(?i)password|admin|\\d{8}").matcher(pwd).find();
    }

}
