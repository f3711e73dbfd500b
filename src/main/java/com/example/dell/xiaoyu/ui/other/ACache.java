package com.example.dell.xiaoyu.ui.other;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small cache of byte values kept as files in the app's cache folder, one file per key.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, byte[] value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes stored under the key, or null when there are none. */
    public byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        byte[] value = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < value.length) {
                int count = in.read(value, read, value.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return value;
        } catch (IOException e) {
            return null;
        }
    }
}
