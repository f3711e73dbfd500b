/*
 * Camera screen with three modes picked from a radio group: plain photo, photo flagged for text
 * recognition, and barcode scanning. The SurfaceHolder callbacks open the camera and start the
 * preview once the surface exists, and close it when the surface goes away. onViewClicked routes
 * the shutter, back, album and flash buttons. Each successful path returns RESULT_OK to the caller
 * with a "type" extra and finishes: "1" is a saved photo path plus the recognition flag, "2" is an
 * image Uri picked from the gallery, and "3" is decoded barcode text. handler is non-null only
 * while scan mode is active.
 */
package com.example.dell.xiaoyu.ui.Activity.article;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.BitmapUtil;
import com.example.dell.xiaoyu.ui.other.LoadingDialog;
import com.example.dell.xiaoyu.zxing.camera.CameraManager;
import com.example.dell.xiaoyu.zxing.common.IntentSource;
import com.example.dell.xiaoyu.zxing.decode.ScanActivityHandler;
import com.example.dell.xiaoyu.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ScanAndTakePicAC extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Tag used for the surface lifecycle log lines.
     */
    private static String TAG="ScanBarZBarActivity";

    @BindView(R.id.photo_surface)
    SurfaceView mPhotoSurfaceView;
    @BindView(R.id.capture_viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.scan_img_back)
    ImageButton scanImgBack;
    @BindView(R.id.scan_take)
    ImageView scanTake;
    @BindView(R.id.scan_rg)
    RadioGroup scanRg;
    @BindView(R.id.scan_album)
    ImageView scanAlbum;
    @BindView(R.id.scan_flash_light)
    TextView scanFlashLight;
    /**
     * Null unless scan mode is active. initScan creates it, and initPhoto and onDestroy quit it
     * and set it back to null.
     */
    private ScanActivityHandler handler;
    private SurfaceHolder surfaceHolder;
    /**
     * These three decode settings are passed unchanged to ScanActivityHandler. init sets
     * decodeFormats and characterSet to null, and decodeHints is never assigned in this class, so
     * all three reach the handler as null.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private IntentSource source;
    private CameraManager cameraManager;                                // 扫描二维码
    private SharedPreferencesHelper sharedPreferencesHelper;
    private LoadingDialog loadingDialog;
    /**
     * Sent back to the caller as the "flag" extra with a saved photo.
     */
    private boolean isInvokeBaiduApi = false;            // true==识字  false==拍照
    /**
     * Toggled by changeLight. onDestroy reads it to turn the light off if it is still on.
     */
    private boolean isFlashLightOn = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_take;
    }

    @Override
    protected void init() {
        // The "gestures" preference file holds a per-user flag recording that storage permission
        // was refused; gotoPhoto reads and writes it.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        loadingDialog = new LoadingDialog(ScanAndTakePicAC.this, "加载中");

        // The photo and recognition buttons share initPhoto and differ only in the flag they set.
        // The scan button leaves the flag as it is.
        scanRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.scan_rb_photo:
                        isInvokeBaiduApi = false;
                        initPhoto();
                        break;
                    case R.id.scan_rb_reg:
                        isInvokeBaiduApi = true;
                        initPhoto();
                        break;
                    case R.id.scan_rb_scan:
                        initScan();
                        break;
                }
            }
        });

        cameraManager = new CameraManager(getApplication());
        // Looks the viewfinder up again by the same id its binding uses, then hands it the camera
        // manager so it can draw the frame.
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // Starts with no decoder, so the first initScan call builds one.
        handler = null;
        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The callback is registered on every resume. surfaceDestroyed removes it, so it has to be
        // added again when the screen returns.
        surfaceHolder = mPhotoSurfaceView.getHolder();
        surfaceHolder.addCallback(this);//添加一个SurfaceHolder.Callback来监听这个SurfaceView创建和销毁事件
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); //设置显示类型，此时显示类型，它内部会自己管理和维护一个surface,所以setType已废弃
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //来设置屏幕长亮
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        try {
            // openDriver attaches the camera to the surface and must run before startPreview. An
            // IOException is only logged, which leaves the screen without a preview.
            cameraManager.openDriver(surfaceholder);
            cameraManager.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1,
                               int paramInt2, int paramInt3) {
        Log.i(TAG, "init camera");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "destoryed camera");
        // Removing the callback here pairs with re-adding it in onResume.
        holder.removeCallback(this);
        cameraManager.stopPreview();
        cameraManager.closeDriver();  // 释放内存
    }

    @Override
    protected void unInit() {

    }

    /**
     * All four views route here through the ButterKnife click binding. For the flash button the
     * state is toggled first and the light then follows the new value; for example, with the flash
     * off, a tap sets isFlashLightOn to true and updates the label, and then openLight runs.
     */
    @OnClick({ R.id.scan_take,R.id.scan_img_back,R.id.scan_album,R.id.scan_flash_light})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.scan_take:
                takePhoto();
                break;
            case R.id.scan_img_back:
                finish();
                break;
            case R.id.scan_album:
                gotoPhoto();
                break;
            case R.id.scan_flash_light:
                changeLight();
                if(isFlashLightOn){
                    cameraManager.openLight();
                }else{
                    cameraManager.offLight();
                }
                break;
        }
    }

    private void changeLight() {
        isFlashLightOn = !isFlashLightOn;
        if(isFlashLightOn){
            scanFlashLight.setText("点击关闭闪光灯");
        }else {
            scanFlashLight.setText("点击开启闪光灯");
        }
    }

    private void gotoPhoto(){
        // The key is user_id plus "STORE". Once any refusal path has stored true, the explanation
        // dialog before the request is skipped and the toast pointing to app settings appears
        // instead. Once permission is granted, the gallery picker opens with request code 188.
        final boolean isDenied = sharedPreferencesHelper.getbooleanSharedPreference(user_id + "STORE", false);
        PermissionX.init(ScanAndTakePicAC.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // The rationale dialog appears only before the first request and only if
                        // no earlier refusal was recorded. Every other explain call records a
                        // refusal.
                        if (beforeRequest && !isDenied) {
                            scope.showRequestReasonDialog(deniedList, "用于获取相册图片的功能。拒绝或取消授权不影响其他服务", "我已明白", "取消");
                        } else {
                            sharedPreferencesHelper.put(user_id + "STORE", true);
                            ToastUtils.show(ScanAndTakePicAC.this, "您需要去应用程序设置当中手动开启权限");
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        sharedPreferencesHelper.put(user_id + "STORE", true);
                        ToastUtils.show(ScanAndTakePicAC.this, "您需要去应用程序设置当中手动开启权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Request code 188 must match the check in onActivityResult.
                            startActivityForResult(Intent.createChooser(intent, "请选择图片"), 188);
                        } else {
                            sharedPreferencesHelper.put(user_id + "STORE", true);
                            ToastUtils.show(ScanAndTakePicAC.this, "您需要去应用程序设置当中手动开启权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the gallery picker is handled. A cancelled pick falls
        // through, and the activity stays open.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                Uri filePath = data.getData();//获取图片路径
                ContentResolver cr = getContentResolver();//获取内容处理类ContentProvider，并使用getContentResolver()方法获取内容解析者对象
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);//使用query方法得到Cursor对象，并命名为cursor
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        if (uri.equals(filePath)) {

                        }
                    }
                    cursor.close();//使用完记得关闭结果集
                }
                // 直接传值给前面的页面
                Intent intent = new Intent();
                // The caller receives the chosen image Uri as the intent data, with type "2".
                intent.setData(filePath);
                intent.putExtra("type", "2");
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        }
    }

    /**
     * Stops decoding synchronously before dropping the handler, so no decode can reach this
     * activity afterwards. The camera preview keeps running; only the overlay and buttons change.
     */
    private void initPhoto() {
        if(handler != null){
            handler.quitSynchronously();
            handler = null;
        }
        viewfinderView.setVisibility(View.GONE);
        scanTake.setVisibility(View.VISIBLE);
        scanFlashLight.setVisibility(View.VISIBLE);
    }

    /**
     * An existing handler is reused, so choosing scan mode twice does not start a second decoder.
     */
    private void initScan() {
        viewfinderView.setVisibility(View.VISIBLE);
        scanTake.setVisibility(View.GONE);
        scanFlashLight.setVisibility(View.GONE);

        if (handler == null) {
            handler = new ScanActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
        }
    }

    /**
     * The picture callback stops the preview and shows the loading dialog. Decoding and
     * compressing the JPEG then runs on a new thread to keep it off the UI thread.
     */
    public void takePhoto() {
        cameraManager.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                Log.v("data", "" + data.length);
                cameraManager.stopPreview();                       //关闭预览 处理数据
                // 创建加载进度条

                loadingDialog.show();
                // 开启一个子线程去保存图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        savePhoto(data);
                    }
                }).start();
            }
        });
    }

    /**
     * Decodes the captured JPEG bytes and rotates the image 90 degrees with a filtered matrix
     * transform. The result is written to a new file under the app's external files directory in
     * "photos", using BitmapUtil.sizeCompress.
     */
    public void savePhoto(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Matrix mtx = new Matrix();
        mtx.reset();
        // 旋转90度
        mtx.postRotate(90);
        Bitmap tmpBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), mtx, true);
        //创建文件夹

        File fpath = new File(getExternalFilesDir(null).getAbsolutePath() + "/photos");
        if (!fpath.exists()) {
            fpath.mkdirs();
        }
        // The file is named from the current time in milliseconds, so successive shots get
        // distinct names.
        File file = new File(fpath, System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
            BufferedOutputStream bufferedOutputStream =
                    new BufferedOutputStream(new FileOutputStream(file));
            try {
                BitmapUtil.sizeCompress(tmpBitmap, file);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs from the finally block, so the result with type "1", the file path and the
            // recognition flag is sent, and the activity finishes, whether or not writing
            // succeeded.
            Intent intent = new Intent();
            //把文件路径传回前面页面
            intent.putExtra("imagePath", file.getAbsolutePath());
            intent.putExtra("type", "1");
            intent.putExtra("flag", isInvokeBaiduApi);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    /**
     * 设置图片地址，判断SD卡是否存储在
     */
    private  String setPicSaveFile() {
        // Resolves "yuqidata/user_img_test" through getOwnCacheDirectory, so the path is either
        // under external storage or in the app cache directory.
        return getOwnCacheDirectory(this, "yuqidata/user_img_test").getPath();
    }
    /**
     * 获取SD卡上的目录，不可用时返回应用缓存目录
     */
    private  File getOwnCacheDirectory(Context context,String cacheDir) {
        File appCacheDir = null;
        // The external directory is chosen only when the storage state is MEDIA_MOUNTED.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(),cacheDir);
        }
        // This reads as null OR (missing AND mkdirs failed), so mkdirs runs only when the
        // directory does not exist yet. Any failure falls back to the internal cache directory.
        if (appCacheDir == null || !appCacheDir.exists() && !appCacheDir.mkdirs()) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Only the decoded text is returned, as "barCode" with type "3". The barcode bitmap and
     * scaleFactor are not used.
     */
    public void handleDecode(Result obj, Bitmap barcode, float scaleFactor) {
        Intent intent = new Intent();
        intent.putExtra("type", "3");
        intent.putExtra("barCode", obj.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Tears down in this order: the surface callback, then the decoder, then the camera, then
        // the flash if it is on, then any open loading dialog.
        surfaceHolder.removeCallback(this);
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        cameraManager.closeDriver();
        if (isFlashLightOn) {
            cameraManager.offLight();
        }
        if (loadingDialog.isShowing())
            loadingDialog.cancel();
    }
}
