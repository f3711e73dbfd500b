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
 * In modes other than ECB each encryption takes a random IV, put in front of the cipher text.
 */
public class AESUtil {
    private AESUtil() {
    }

    /** Encrypts the text; gives null when it cannot. */
    public static String AES_Encrypt(String content, String key, String mode) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, mode, null);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] iv = cipher.getIV();
            if (iv != null) {
                byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
                System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
                encrypted = out;
            }
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decrypts Base64 cipher text made by AES_Encrypt with the same key and mode; null when it cannot. */
    public static String AES_Decrypt(String content, String key, String mode) {
        try {
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            int ivLength = "ECB".equalsIgnoreCase(mode) ? 0 : 16;
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key, mode, ivLength == 0 ? null : Arrays.copyOf(data, ivLength))
                    .doFinal(data, ivLength, data.length - ivLength);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The cipher for the key and mode; with no IV given, an encryption outside ECB draws a random one. */
    private static Cipher cipher(int operation, String key, String mode, byte[] iv) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/" + mode + "/PKCS5Padding");
        if (iv == null) {
            cipher.init(operation, secretKey);
        } else {
            cipher.init(operation, secretKey, new IvParameterSpec(iv));
        }
        return cipher;
    }
}
