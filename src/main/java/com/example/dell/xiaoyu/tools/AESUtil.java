package com.example.dell.xiaoyu.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with PKCS5 padding in the block mode the caller names ("ECB", "CBC", ...). The key is the
 * UTF-8 bytes of the given text, cut or padded with zeros to 16 bytes; the cipher text is Base64.
 */
public class AESUtil {
    private AESUtil() {
    }

    /** Encrypts the text; gives null when it cannot. */
    public static String AES_Encrypt(String content, String key, String mode) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, mode).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decrypts Base64 cipher text made by AES_Encrypt with the same key and mode; null when it cannot. */
    public static String AES_Decrypt(String content, String key, String mode) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key, mode).doFinal(Base64.decode(content, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int operation, String key, String mode) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/" + mode + "/PKCS5Padding");
        if ("ECB".equalsIgnoreCase(mode)) {
            cipher.init(operation, secretKey);
        } else {
            // Modes other than ECB need an IV; the key bytes serve, so the result stays deterministic.
            cipher.init(operation, secretKey, new IvParameterSpec(keyBytes));
        }
        return cipher;
    }
}
