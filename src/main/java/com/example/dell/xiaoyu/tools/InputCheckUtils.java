package com.example.dell.xiaoyu.tools;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for the app's text fields, and checks on typed text. A filter drops the characters
 * it does not allow and says so in a toast.
 */
public class InputCheckUtils {
    /** Characters that may not stand in item names. */
    private static final String ARTICLE_FORBIDDEN = "\\/:*?\"'<>|%&#;`^~{}[]$=+";
    /** Punctuation allowed in company names besides letters, digits and Chinese. */
    private static final String ENTERPRISE_ALLOWED = "()（）-_·&.";

    private InputCheckUtils() {
    }

    /** Blocks emoji: the pictograph, symbol and dingbat blocks and the joiners that build emoji. */
    public static InputFilter getInputFilterProhibitEmoji(final Context context) {
        return new CharFilter(context, "不支持输入表情") {
            @Override
            boolean allowed(int codePoint) {
                return !(codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                        && !(codePoint >= 0x2600 && codePoint <= 0x27BF)
                        && !(codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                        && !(codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                        && codePoint != 0x200D && codePoint != 0x20E3;
            }
        };
    }

    /** Allows only Chinese characters, letters and digits, as in lock and label names. */
    public static InputFilter getInputFilterProhibitSP(final Context context) {
        return new CharFilter(context, "不支持输入特殊字符") {
            @Override
            boolean allowed(int codePoint) {
                return isWordCharacter(codePoint);
            }
        };
    }

    /** Company names: like getInputFilterProhibitSP, plus brackets, dashes, dots and "&". */
    public static InputFilter getInputFilterProhibitSP2(final Context context) {
        return new CharFilter(context, "不支持输入特殊字符") {
            @Override
            boolean allowed(int codePoint) {
                return isWordCharacter(codePoint) || ENTERPRISE_ALLOWED.indexOf(codePoint) >= 0;
            }
        };
    }

    /** Item names: spaces and most punctuation pass, the characters in ARTICLE_FORBIDDEN do not. */
    public static InputFilter getInputFilterProhibitArticle(final Context context) {
        return new CharFilter(context, "不支持输入特殊字符") {
            @Override
            boolean allowed(int codePoint) {
                return ARTICLE_FORBIDDEN.indexOf(codePoint) < 0;
            }
        };
    }

    /** Passwords kept on a Y05 lock, which types them as keys: visible ASCII, no space. */
    public static InputFilter getInputFilter4Y05(final Context context) {
        return new CharFilter(context, "密码只支持字母、数字和英文符号") {
            @Override
            boolean allowed(int codePoint) {
                return codePoint > 0x20 && codePoint < 0x7F;
            }
        };
    }

    /** Accounts kept on a Y05 lock, which types them as keys: visible ASCII and space. */
    public static InputFilter getInputFilter4Y05Account(final Context context) {
        return new CharFilter(context, "账号只支持字母、数字和英文符号") {
            @Override
            boolean allowed(int codePoint) {
                return codePoint >= 0x20 && codePoint < 0x7F;
            }
        };
    }

    /** True when the text holds nothing but whitespace. */
    public static boolean isBlankString(String text) {
        return text.trim().length() == 0;
    }

    /** True when the text is one or more ASCII digits. */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    private static boolean isWordCharacter(int codePoint) {
        return (codePoint >= '0' && codePoint <= '9') || (codePoint >= 'a' && codePoint <= 'z')
                || (codePoint >= 'A' && codePoint <= 'Z')
                || Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
    }

    /** Keeps the allowed characters of the typed text and toasts when it dropped any. */
    private abstract static class CharFilter implements InputFilter {
        private final Context context;
        private final String message;

        CharFilter(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        abstract boolean allowed(int codePoint);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; ) {
                int codePoint = Character.codePointAt(source, i);
                if (allowed(codePoint)) {
                    kept.appendCodePoint(codePoint);
                } else {
                    dropped = true;
                }
                i += Character.charCount(codePoint);
            }
            if (!dropped) {
                return null;
            }
            ToastUtils.show(context, message);
            return kept.toString();
        }
    }
}
