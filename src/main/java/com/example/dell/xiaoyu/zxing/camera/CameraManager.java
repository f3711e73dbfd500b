package com.example.dell.xiaoyu.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The back camera of the scan and photo screen: opens it on a surface, runs the preview, takes
 * pictures, switches the torch, and hands single preview frames to the bar code decoder together
 * with the frame's scan area.
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera and shows its preview on the surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("the camera cannot be opened", e);
            }
            if (camera == null) {
                throw new IOException("no back camera");
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size size : parameters.getSupportedPreviewSizes() == null
                    ? new java.util.ArrayList<Camera.Size>() : parameters.getSupportedPreviewSizes()) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
                camera.setParameters(parameters);
            }
        }
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public synchronized void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera != null && previewing) {
            camera.takePicture(shutter, raw, jpeg);
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message what, with the frame's width and
     * height as arg1 and arg2 and its bytes as obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /** The square in the middle of the screen that the viewfinder marks, in screen pixels. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The frame's scan area as luminance for the decoder. The preview runs turned by 90 degrees
     * from the upright screen, so the frame's luminance is turned back first; the framing square
     * then lies in it as on the screen.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        byte[] upright = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                upright[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = getFramingRect();
        Point screen = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        int left = rect.left * height / Math.max(1, screen.x);
        int top = rect.top * width / Math.max(1, screen.y);
        int areaWidth = Math.min(height - left, rect.width() * height / Math.max(1, screen.x));
        int areaHeight = Math.min(width - top, rect.height() * width / Math.max(1, screen.y));
        return new PlanarYUVLuminanceSource(upright, height, width, left, top, areaWidth, areaHeight, false);
    }
}
