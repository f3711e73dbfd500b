/*
 * Runs the personal-info screen: it shows the user's name and an avatar loaded from a path in the
 * "gestures" preferences, and offers a bottom popup for changing the avatar and another for
 * joining an enterprise. An avatar change goes permission check, then camera or gallery, then
 * ClipImageActivity, then onActivityResult. That last step decodes the cropped file, shows it,
 * deletes the file and sets hasUpdate. Leaving through the back button or back key then returns
 * RESULT_OK when hasUpdate is set. Getdownload separately posts a user-info update and reports the
 * result through MyStringCallback. user_name, user_id, account_type, equipment_id and camera are
 * inherited fields.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.DataCleanManager;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.WelComActivity;
import com.example.dell.xiaoyu.ui.other.CheckPermissionUtils;
import com.example.dell.xiaoyu.ui.other.FileUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * - 个人中心
 */
public class PersonalCenterAC extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_portrait)
    ImageView img_portrait;
    @BindView(R.id.re_portrait)
    RelativeLayout re_portrait;
    @BindView(R.id.re_name)
    RelativeLayout re_name;

    @BindView(R.id.tv_name)
    TextView tv_name;
    
    @BindView(R.id.toolbar1)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    Titlebar titlebar;

    //拍照
    private static final int REQUEST_CAPTURE = 100;
    //访问相册
    private static final int REQUEST_PICK = 101;
    //剪切图片
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Written by gotoCamera() just before the camera starts and read back in the REQUEST_CAPTURE
     * result. The camera intent returns no data, so this field is the only link to the photo.
     */
    private File tempFile;

    //动态申请读SD卡权限
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    //动态申请写SD卡权限
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    private Context context;

    private Bitmap bitmap;

    /**
     * Checked only in the default branch of onActivityResult.
     */
    private int REQUEST_CODE = 111;

    /**
     * Becomes true only after a cropped avatar has been shown. It is what makes both exit paths
     * report RESULT_OK to the caller.
     */
    private boolean hasUpdate = false;

    /**
     * Fixed at 1 in onCreate and passed to ClipImageActivity as the "type" extra.
     */
    private int type;

    /**
     * Opened on the "gestures" file. It holds the avatar path under "user_img_path" and per-user
     * denial flags under the keys user_id + "CAMERA" and user_id + "STORE".
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WelComActivity.createSDCardDir();
        context = PersonalCenterAC.this;

        type = 1;
        tv_name.setText(user_name);

        sharedPreferencesHelper = new SharedPreferencesHelper(
                this, "gestures");
        sharedPreferencesHelper.getStringSharedPreference(
                "user_account", "");

        // When account_type is 1 the name row is hidden, so that kind of account cannot open
        // PersonalNameAC from here.
        if (account_type == 1) {
            re_name.setVisibility(View.GONE);
        }
        String img_path = sharedPreferencesHelper.getStringSharedPreference("user_img_path", "");
        // Memory and disk caching are both turned off, so an avatar saved again under the same
        // path is reloaded rather than served from cache. The default avatar is shown while
        // loading and on failure.
        Glide.with(this).load(img_path).apply(RequestOptions.skipMemoryCacheOf(true).apply(RequestOptions.diskCacheStrategyOf
                (DiskCacheStrategy.NONE)).placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar)).into(img_portrait);

    }

    /**
     * Sends userId and the given result as form field "issuedOut" to user/updateUserInfo, with
     * equipment_id in the loginToken header. Request id 100 is passed back to both callback
     * methods.
     */
    public void Getdownload(String result) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        params.put("issuedOut", result);
        String api = String.format(NetField.TESTSERVICES, "user/updateUserInfo?");
        OkHttpUtils
                .post()
                .params(params)
                .addHeader("loginToken",equipment_id)
                .url(api)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        Log.v("发送:", api+"--"+params.toString());
    }

    /**
     * Shows a toast for the outcome of the Getdownload request: a network error, success on
     * retCode 200, the offline flow on 500103, or failure for any other code.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.v("设置指纹开关失败", call.toString() + "++++" + e.toString());
            Toast.makeText(PersonalCenterAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("设置指纹开关成功", response.toString() + "++++" + id);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int retCode = jsonObject.getInt("retCode");

                // "data" is read before retCode is checked. A response without a "data" object
                // therefore throws and ends in the catch block without any toast, even when
                // retCode is 200.
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");

                if (retCode == 200) {
                    Toast.makeText(PersonalCenterAC.this, "设置成功", Toast.LENGTH_SHORT).show();
                } else if (retCode == 500103) {
                    // For 500103 the server's offlineTime is handed to Offline.LoginOffline with
                    // this activity as context.
                    String offlineTime = jsonObject2.getString("offlineTime");
                    Offline.LoginOffline(context, offlineTime);
                } else {
                    Toast.makeText(PersonalCenterAC.this, "设置失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void init() {
        titlebar=(Titlebar)findViewById(R.id.titlebar);
        titlebar.setActivity(this);
        titlebar.setTvTitle("个人信息");
        titlebar.setDefaultBackground();
        findViewById(R.id.re_enterprise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEnterprise();
            }
        });
    }

    /**
     * Handles taps on the back arrow, the name row and the portrait row; any other id falls
     * through and does nothing.
     */
    @OnClick({R.id.back, R.id.re_name, R.id.re_portrait})
    public void PersonalCenter(View v) {
        switch (v.getId()) {
            case R.id.re_name:
                Intent intent = new Intent(this, PersonalNameAC.class);
                Bundle bundle = new Bundle();
                // The name currently on screen is passed to PersonalNameAC. onRestart later shows
                // user_name again, so an edited name appears when this screen comes back.
                bundle.putString("user_name", tv_name.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.re_portrait:
                // The inherited camera field is set to 1 before the avatar popup opens.
                camera = 1;
                uploadHeadImage();
                break;
            case R.id.back:
                // Without an avatar change no result is set, so the caller gets the default
                // cancelled result.
                if (hasUpdate) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            default:
                break;
        }
    }
   /**
    * Handles the hardware back key the same way as the back arrow. Returning true stops the
    * default back handling from finishing the activity a second time.
    */
   @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (hasUpdate) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    protected int getLayout() {
        return R.layout.personal_center_ac;
    }

    @Override
    protected void unInit() {
    }

    /**
     * 显示修改头像的对话框
     */
    private void uploadHeadImage() {
        View view = LayoutInflater.from(this).inflate(R.layout.head_choose, null);

        TextView btnCamera = (TextView) view.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) view.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));//使其聚集
        popupWindow.setOutsideTouchable(true);//设置外部可点击
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.personal_center_ac, null), Gravity.BOTTOM, 0, 0);

        // The same params object is captured by the dismiss listener, which sets alpha back to 1
        // on it.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        //Popup里面的按钮监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored flag is read once per tap. It decides whether the explanation dialog
                // is shown or the user is sent straight to the settings hint.
                boolean isDenied = sharedPreferencesHelper.
                        getbooleanSharedPreference(user_id + "CAMERA", false);
                PermissionX.init(PersonalCenterAC.this)
                        .permissions(Manifest.permission.CAMERA)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                // Example: on the first tap the flag is false and beforeRequest is
                                // true, so the reason dialog appears. After a denial the flag is
                                // stored as true, and the next tap skips the dialog and only shows
                                // the toast.
                                if (beforeRequest && !isDenied) {
                                    scope.showRequestReasonDialog(deniedList, "相机权限用于拍摄，修改头像功能。拒绝或取消授权不影响其他服务",
                                            "我已明白", "取消");
                                } else {
                                    // The flag is recorded only when CAMERA itself is in the
                                    // denied list.
                                    for (String per : deniedList) {
                                        if (per.equals(Manifest.permission.CAMERA)) {
                                            sharedPreferencesHelper.put(user_id + "CAMERA", true);
                                        }
                                    }
                                    ToastUtils.show(PersonalCenterAC.this, "您需要去应用程序设置当中手动开启权限");
                                }
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                for (String per : deniedList) {
                                    if (per.equals(Manifest.permission.CAMERA)) {
                                        sharedPreferencesHelper.put(user_id + "CAMERA", true);
                                    }
                                }
                                ToastUtils.show(PersonalCenterAC.this, "您需要去应用程序设置当中手动开启权限");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // The camera opens only when the permission is fully granted;
                                // every other outcome marks the user as denied and shows the
                                // settings hint.
                                if (allGranted) {
                                    gotoCamera();
                                } else {
                                    for (String per : deniedList) {
                                        if (per.equals(Manifest.permission.CAMERA)) {
                                            sharedPreferencesHelper.put(user_id + "CAMERA", true);
                                        }
                                    }
                                    ToastUtils.show(PersonalCenterAC.this, "您需要去应用程序设置当中手动开启权限");
                                }
                            }
                        });
                // The popup is closed as soon as the request starts. The permission callbacks run
                // later and do not depend on it.
                popupWindow.dismiss();
            }
        });

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the camera button but keyed on "STORE". Here the flag is set on
                // every denial path without checking which permission was refused.
                boolean isDenied = sharedPreferencesHelper.
                        getbooleanSharedPreference(user_id + "STORE", false);
                PermissionX.init(PersonalCenterAC.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                if (beforeRequest && !isDenied) {
                                    scope.showRequestReasonDialog(deniedList, "访问相册需要访问设备上的文件，用于修改头像功能。拒绝或取消授权不影响其他服务",
                                            "我已明白", "取消");
                                } else {
                                    sharedPreferencesHelper.put(user_id + "STORE", true);
                                    ToastUtils.show(PersonalCenterAC.this, "您需要去应用程序设置当中手动开启权限");
                                }
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                sharedPreferencesHelper.put(user_id + "STORE", true);
                                ToastUtils.show(PersonalCenterAC.this, "您需要去应用程序设置当中手动开启权限");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    gotoPhoto();
                                } else {
                                    sharedPreferencesHelper.put(user_id + "STORE", true);
                                    ToastUtils.show(PersonalCenterAC.this, "您需要去应用程序设置当中手动开启权限");
                                }
                            }
                        });
                popupWindow.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Request code for the permissions asked for by the scan button.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 120;

    /**
     * Shows the enterprise popup with the same dimming and restore pattern as the avatar popup.
     * Scan asks for any permissions CheckPermissionUtils reports as missing, and typing a code
     * opens EnterpriseCodeAC.
     */
    private void AddEnterprise() {
        View view = LayoutInflater.from(this).inflate(R.layout.enterprise_choose, null);

        TextView btnScanEnterprise = (TextView) view.findViewById(R.id.btn_scan_enterprise);
        TextView btnWriteEnterprise = (TextView) view.findViewById(R.id.btn_write_enterprise);
        TextView btnCancelEnterprise = (TextView) view.findViewById(R.id.btn_cancel_enterprise);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));//使其聚集
        popupWindow.setOutsideTouchable(true);//设置外部可点击
        popupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.personal_center_ac, null), Gravity.BOTTOM, 0, 0);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        //Popup里面的按钮监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        btnScanEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 扫码
                String[] reqPermission = CheckPermissionUtils.checkPermission(PersonalCenterAC.this);
                // Nothing is requested when the returned array is empty; in either case the popup
                // closes.
                if (reqPermission.length != 0) {
                    ActivityCompat.requestPermissions(PersonalCenterAC.this, reqPermission, WRITE_COARSE_LOCATION_REQUEST_CODE);
                }

                popupWindow.dismiss();
            }
        });

        btnWriteEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 输入企业码
                Intent intent = new Intent(PersonalCenterAC.this,EnterpriseCodeAC.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        btnCancelEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 打开相册并剪切图片
     */
    private void gotoPhoto() {
        // Opens a chooser over the gallery pick intent. The chosen image returns under
        // REQUEST_PICK and is sent on to cropping.
        Log.d("dev", "*****************打开图库********************");
        //用intent调用图库
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * 打开相机并剪切照片
     */
    private void gotoCamera() {
        Log.d("dev", "*****************打开相机********************"+Build.VERSION.SDK_INT + ":24");
        // The photos directory sits under the app's external files directory. mkdir creates only
        // that last level.
        String path = context.getExternalFilesDir(null).getAbsolutePath() + "/photos";
        File file = new File(path);
        //判断此目录是否存在
        if (!file.exists()) {
            file.mkdir();
        }
        //拍照后照片的存放文件
        String filename = System.currentTimeMillis() + ".jpeg";
        tempFile = new File(path, filename);

        //用intent调用相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            //第二个参数和Manifest文件中provider定义的authorities保持一致
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(PersonalCenterAC.this, "com.example.dell.xiaoyu.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            //将此照片的位置传递给相机
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("返回", requestCode + "...");
        switch (requestCode) {
            case REQUEST_PICK:
                //访问相册完成回调
                if (resultCode == Activity.RESULT_OK) {
                    //用户选择图片后会返回所选图片的Uri，进行图片剪裁
                    gotoClipActivity(data.getData(), REQUEST_PICK);
                }
                break;
            case REQUEST_CAPTURE:
                //调用相机拍照时的回调
                if (resultCode == Activity.RESULT_OK) {
                    // The camera was told to write to tempFile, so its file URI is sent to
                    // cropping instead of the returned intent.
                    gotoClipActivity(Uri.fromFile(tempFile), REQUEST_CAPTURE);
                }
                break;

            case REQUEST_CROP_PHOTO:
                //剪切图片返回
                if (resultCode == Activity.RESULT_OK) {
                    // A crop result without a URI ends handling here, leaving the portrait and
                    // hasUpdate unchanged.
                    final Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    Log.v("路径2",uri.getPath());

                    // The cropped file is decoded into memory, then deleted, then shown. The
                    // bitmap is therefore all that remains of the crop.
                    String filePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bmp1 = BitmapFactory.decodeFile(filePathFromUri);
                    DataCleanManager.deleteDir(new File(filePathFromUri));
                    img_portrait.setImageBitmap(bmp1);

                    hasUpdate = true;
                }
                break;
            default:
                if (requestCode == REQUEST_CODE && data!=null && data.getExtras()==null) {
                    return;
                }
                break;
        }
    }

    /**
     * 打开截图界面
     *
     * @param uri 待剪裁图片的Uri
     */
    public void gotoClipActivity(Uri uri,int code) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.setData(uri);
        startActivityForResult(intent,REQUEST_CROP_PHOTO);
    }

    /**
     * Runs when the screen returns from another activity such as PersonalNameAC. It shows
     * user_name again so an edited name appears, and re-runs the SD card directory setup.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v("sharedPreferencesHelper", sharedPreferencesHelper.getStringSharedPreference("user_name", "1111") + "??" + user_name);
        tv_name.setText(user_name);
        WelComActivity.createSDCardDir();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
