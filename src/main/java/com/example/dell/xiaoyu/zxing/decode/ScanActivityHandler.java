/*
 * Loops over preview frames until one decodes. Each frame request goes through CameraManager to
 * decodeHandler on the "decode" thread. decode answers by posting DECODE_SUCCEEDED or
 * DECODE_FAILED back to this handler on the main looper, and each failure asks for the next frame.
 * The running flag is read and written only on the main thread. It is cleared by the first success
 * or by quitSynchronously, and any answer that arrives after that is dropped. Scanning starts as
 * soon as the constructor returns.
 */
package com.example.dell.xiaoyu.zxing.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.example.dell.xiaoyu.ui.Activity.article.ScanAndTakePicAC;
import com.example.dell.xiaoyu.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the bar code scan of ScanAndTakePicAC: asks the camera for a preview frame, decodes it with
 * zxing on a decoding thread, and either hands the result to the screen (handleDecode) or asks for
 * the next frame, until the screen leaves scan mode (quitSynchronously).
 */
public class ScanActivityHandler extends Handler {
    /**
     * DECODE is handled by decodeHandler; the other two codes come back to this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ScanAndTakePicAC activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public ScanActivityHandler(ScanAndTakePicAC activity, Collection<BarcodeFormat> decodeFormats,
                               Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // The order of the puts sets precedence: baseHints can replace TRY_HARDER, and a non-empty
        // decodeFormats or a non-null characterSet replaces what baseHints gave.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Runs on the decode thread and reads arg1 and arg2 as the frame width and height, the way
        // requestPreviewFrame packs them.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The preview must run before the first request, because requestPreviewFrame does nothing
        // while the camera is not previewing, and then no frame would ever arrive.
        cameraManager.startPreview();
        requestFrame();
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        // The overlay is redrawn once for each requested frame.
        activity.drawViewfinder();
    }

    /** On the decoding thread: one frame, answered with DECODE_SUCCEEDED or DECODE_FAILED. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no bar code in this frame
        } finally {
            // Runs on success and on failure alike, so each frame starts from a cleared reader.
            reader.reset();
        }
        if (result != null) {
            // The thumbnail comes from the same luminance source that decoded, so it shows that
            // frame's scan area.
            int[] pixels = source.renderThumbnail();
            Bitmap thumbnail = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // The result and the thumbnail travel together in obj as a two-element array, and
            // handleMessage unpacks them in this order.
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, thumbnail}).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Dropping late answers keeps handleDecode to at most one call per handler.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            Object[] decoded = (Object[]) message.obj;
            Bitmap thumbnail = (Bitmap) decoded[1];
            // The ratio is width over height, and Math.max guards against a zero height; a 150 by
            // 120 thumbnail gives 1.25.
            activity.handleDecode((Result) decoded[0], thumbnail, (float) thumbnail.getWidth() / Math.max(1, thumbnail.getHeight()));
        } else if (message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    /** Stops scanning and waits for the decoding thread to end. */
    public void quitSynchronously() {
        running = false;
        // quit stops the decode looper. join then waits at most 500 ms, and an interrupt during
        // that wait is set again on the calling thread.
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removes answers the decode thread has already posted but that have not been handled yet.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
