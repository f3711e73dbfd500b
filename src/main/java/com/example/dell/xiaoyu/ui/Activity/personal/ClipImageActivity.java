/*
 * Decodes the picture behind the intent's data Uri into source, shows it, and on confirm cuts its
 * centred square, scales it to SIDE pixels a side and writes it as a JPEG in the app's files area.
 * The confirm button is wired only after a successful read, so clip always finds source set. The
 * saved file's Uri is the result data. Cancel finishes without setting a result.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.DataCleanManager;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture given as the intent's data to the square avatar: the middle square, scaled to
 * 300 pixels, saved as a new file whose Uri goes back as the result's data. A camera shot
 * ("code" 100) is deleted once cropped; an album picture stays.
 */
public class ClipImageActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 100;
    private static final int SIDE = 300;

    private Bitmap source;

    @Override
    protected int getLayout() {
        return R.layout.clip_image_ac;
    }

    @Override
    protected void init() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("裁剪头像");
        titlebar.setDefaultBackground();
        // Null covers a missing Uri, a stream that can't be opened and data BitmapFactory can't
        // decode; the screen then closes before any button is wired.
        source = read(getIntent().getData());
        if (source == null) {
            ToastUtils.show(this, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clip_image)).setImageBitmap(source);
        findViewById(R.id.clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
        findViewById(R.id.clip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private Bitmap read(Uri uri) {
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream on every path; an IOException or a runtime error
        // from the resolver becomes null instead of a crash.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void clip() {
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 4000x3000 picture gives side 3000, x offset
        // (4000-3000)/2 = 500 and y offset 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        Bitmap avatar = Bitmap.createScaledBitmap(square, SIDE, SIDE, true);
        // Uses the external app folder's photos subfolder when there is one, otherwise the
        // internal files folder; a failed mkdirs shows up as the stream below throwing.
        File folder = getExternalFilesDir(null) == null ? getFilesDir() : new File(getExternalFilesDir(null), "photos");
        folder.mkdirs();
        File file = new File(folder, "clip_" + System.currentTimeMillis() + ".jpeg");
        try (OutputStream out = new FileOutputStream(file)) {
            avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(this, "保存失败");
            // On a failed write the screen stays open and the camera shot is kept, so confirm can
            // be tried again.
            return;
        }
        // The shot is deleted only after the crop is saved, and only when FileUtil can resolve its
        // path.
        if (getIntent().getIntExtra("code", 0) == REQUEST_CAPTURE) {
            String shot = FileUtil.getRealFilePathFromUri(this, getIntent().getData());
            if (shot != null) {
                DataCleanManager.deleteDir(new File(shot));
            }
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    @Override
    protected void unInit() {
    }
}
