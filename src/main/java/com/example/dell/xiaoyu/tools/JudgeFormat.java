package com.example.dell.xiaoyu.tools;

import java.util.regex.Pattern;

/**
 * Checks the form of user input such as phone numbers.
 */
public class JudgeFormat {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private JudgeFormat() {
    }

    /**
     * True for an 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
