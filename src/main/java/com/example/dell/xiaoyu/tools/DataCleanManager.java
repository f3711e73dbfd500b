package com.example.dell.xiaoyu.tools;

import java.io.File;

/**
 * Removes files the app no longer needs, such as a cropped picture once it has been read.
 */
public class DataCleanManager {
    private DataCleanManager() {
    }

    /** Deletes the file, or the folder with everything in it; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }
}
