/*
 * Shows a recommended web page and lets the user share it to WeChat or copy its link. init reads
 * the link, image URL, title and description from the launching Intent, loads the link into a
 * WebView, and registers with the WeChat SDK. The WebView client swaps in a placeholder image and
 * hides the share button when the main page fails. After each page finishes, it passes user_id to
 * the page's callJsFunction. The share button opens a bottom dialog that is built on first use.
 * Its WeChat options send a webpage message whose thumbnail is fetched on a background thread.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class RecommendDetailAC extends BaseActivity {

    /**
     * These four fields come from Intent extras; getStringExtra returns null for any extra that is
     * absent.
     */
    private String mLink;
    private String mImageUrl;
    private String mDes;
    private String mTitle;

    /**
     * The same id is used both to create the API object and to register it.
     */
    private static final String APP_ID ="YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    /**
     * Edge length in pixels of the shared thumbnail. The image is loaded at 60x60 and then scaled
     * up to 150x150.
     */
    private static final int THUMB_SIZE = 150;

    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.recommend_web_view)
    WebView web_view;
    @BindView(R.id.ly_null_web)
    ImageView web_view_gone;
    @BindView(R.id.tv_recommend_share)
    ImageView tvRecommendShare;

    private Dialog mShareDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_recommand_activity;
    }

    @Override
    protected void init() {
        mLink = getIntent().getStringExtra("link");
        mImageUrl = getIntent().getStringExtra("imageUrl");
        mTitle = getIntent().getStringExtra("title");
        mDes = getIntent().getStringExtra("des");
        initWebView();

        api = WXAPIFactory.createWXAPI(RecommendDetailAC.this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    private void initWebView() {
        WebSettings webSettings = web_view.getSettings();
        // Wide viewport together with overview mode fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom is enabled, but the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A fixed text zoom of 100 keeps the system font scale from resizing the page text.
        webSettings.setTextZoom(100);
        // No cache, so each visit fetches the page afresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript is needed for the callJsFunction call made in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each load makes the page visible again.
                web_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On M and later this overload does nothing and error handling is left to the
                // request-based overload. On earlier versions any error hides the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                } else {
                    web_view.setVisibility(View.GONE);
                    web_view_gone.setVisibility(View.VISIBLE);
                    tvRecommendShare.setVisibility(View.GONE);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure shows the placeholder. A failed image or script leaves
                // the page showing.
                if (request.isForMainFrame()) {
                    web_view.setVisibility(View.GONE);
                    web_view_gone.setVisibility(View.VISIBLE);
                    tvRecommendShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Posting puts the JavaScript call on the WebView's message queue instead of
                // running it inside the callback. user_id is inserted between single quotes as a
                // JS string argument.
                web_view.post(new Runnable() {
                    @Override
                    public void run() {
                        // 把用户 id 传给页面的 js 函数
                        web_view.loadUrl("javascript:callJsFunction('" + RecommendDetailAC.user_id + "')");

                    }
                });
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following links the page navigates to. The
                // initial loadUrl is not routed through here.
                return true;
            }
        });
        web_view.loadUrl(mLink);
    }

    private void showDialog() {
        // The dialog is built once and then reused on later taps.
        if (mShareDialog == null) {
            initShareDialog();
        }
        mShareDialog.show();
    }

    private void initShareDialog() {
        // Bottom-sheet dialog. Gravity, animation and the full-width layout are applied to its
        // window after the content view is set.
        mShareDialog = new Dialog(this, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.lay_share, null);

        view.findViewById(R.id.tv_share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 selects a chat session and 1 selects the timeline in shareToWeiXin.
                shareToWeiXin(0);
            }
        });

        view.findViewById(R.id.tv_share_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeiXin(1);
            }
        });

        view.findViewById(R.id.tv_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(mLink, RecommendDetailAC.this);
            }
        });

        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });

        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Glide's submit().get() blocks until the image loads, so the message is built and sent on a
     * new thread. An exception anywhere in the build is printed, and nothing is sent.
     */
    private void shareToWeiXin(int sence) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(RecommendDetailAC.this, "你还未安装微信客户端");
        } else {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = mLink;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = mTitle;
                        msg.description = mDes;
                        // Thumbnail failures are caught on their own, so the share still goes out
                        // without thumbData.
                        try {
                            Bitmap bmp = Glide.with(RecommendDetailAC.this).asBitmap()
                                    .load(mImageUrl)
                                    .submit(60, 60)
                                    .get();
                            // Scales the 60x60 bitmap to THUMB_SIZE. bmpToByteArray recycles the
                            // scaled copy.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                            msg.thumbData = bmpToByteArray(thumbBmp, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The current time in milliseconds serves as the request's transaction id.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // Any value other than 0 goes to the timeline.
                        if (sence == 0) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }

                        api.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Compresses to JPEG at quality 100. Recycling happens only after compress has written the
     * bytes, so the result is not affected. A failure on close is printed, and the bytes are still
     * returned.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the text with surrounding whitespace trimmed, then confirms with a toast.
     */
    private void copy(String copyStr, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(copyStr.trim());
        ToastUtils.show(context, "已复制");

    }

    @Override
    protected void unInit() {

    }

    /**
     * The back button closes the screen; the share button opens the share dialog.
     */
    @OnClick({R.id.tv_recommend_share, R.id.img_recommend_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_recommend_back:
                finish();
                break;
            case R.id.tv_recommend_share:
                showDialog();
                break;
        }
    }

}
