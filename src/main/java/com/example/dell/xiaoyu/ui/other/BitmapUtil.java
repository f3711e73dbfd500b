package com.example.dell.xiaoyu.ui.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saving item pictures as JPEG files small enough to upload, and reading their size. */
public class BitmapUtil {
    /** Upper bound of a saved picture's file size. */
    private static final int MAX_BYTES = 200 * 1024;
    /** Upper bound of a saved picture's longer side, in pixels. */
    private static final int MAX_SIDE = 1280;

    /** The file path behind a picture chosen from the album. */
    public static String getPath(Context context, Uri uri) {
        return FileUtil.getRealFilePathFromUri(context, uri);
    }

    /** Saves the picture scaled down to at most MAX_SIDE pixels on its longer side. */
    public static void sizeCompress(Bitmap bitmap, File file) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
        }
        write(bitmap, 90, file);
    }

    /** Saves the picture at the highest JPEG quality that keeps it under MAX_BYTES. */
    public static void qualityCompress(Bitmap bitmap, File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes the picture over the file at path; a null picture leaves the file as it is. */
    public static void saveBitmapFile(String path, Bitmap bitmap) {
        if (bitmap != null) {
            write(bitmap, 90, new File(path));
        }
    }

    /** Width and height of the picture in the file, read without decoding its pixels. */
    public static int[] getPictureSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static void write(Bitmap bitmap, int quality, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
