/*
 * Lists common help entries fetched from the server and links to the feedback screens. init
 * configures the title bar, works out login state from the stored user_id, sets up the
 * RecyclerView and then starts the request. MyStringCallback fills the adapter from the reply,
 * shows the empty layout when the list is empty, or handles the offline code. Tapping an entry
 * opens UserAgreementAC or HelpFeedBackDetailAC depending on its content, and the feedback-record
 * result shows or hides the red dot.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.BaseReponse;
import com.example.dell.xiaoyu.bean.CommonFeedBack;
import com.example.dell.xiaoyu.bean.CommonListBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.GsonUtil;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.Login.UserAgreementAC;
import com.example.dell.xiaoyu.ui.adapter.CommonListAdapter;
import com.example.dell.xiaoyu.ui.other.GridItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpFeedBackAC extends BaseActivity implements Titlebar.OnBtnTextClickListener, CommonListAdapter.OnItemClickListener {
    @BindView(R.id.feed_red_point)
    ImageView redPoint;
    @BindView(R.id.ly_null_hfb)
    LinearLayout lyNullHfb;
    @BindView(R.id.help_titleBar)
    Titlebar helpTitleBar;
    @BindView(R.id.btn_feedback_post)
    Button btnPost;
    @BindView(R.id.help_feedback_recyclerView)
    RecyclerView recyclerView;
    /**
     * Set only by a reply with retCode 200. click indexes into its list by adapter position, so it
     * must hold the same list that was passed to addData.
     */
    private CommonListBean data;
    private CommonListAdapter adapter;
    /**
     * True when the "gestures" preferences hold a non-empty user_id; a missing value falls back to
     * the empty default and counts as logged out. It is read only by the feedback-record button.
     */
    private boolean isLogin;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected int getLayout() {
        return R.layout.activity_help_feed;

    }

    @Override
    protected void init() {
        helpTitleBar.setActivity(this);
        helpTitleBar.setTvTitle("帮助反馈");
        helpTitleBar.setDefaultBackground();
        helpTitleBar.setTextListener(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "gestures");
        if (sharedPreferencesHelper.getStringSharedPreference("user_id", "").length() != 0) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        GridItemDecoration decoration = new GridItemDecoration(this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        adapter = new CommonListAdapter(this, this);
        recyclerView.setAdapter(adapter);

        // hasPoint defaults to 0, so a launch without that extra also shows the red dot. Only a
        // non-zero value leaves the dot at its layout visibility.
        if (getIntent().getIntExtra("hasPoint", 0) == 0) {
            redPoint.setVisibility(View.VISIBLE);
        }
        getCommonFeedback();
    }

    private void getCommonFeedback() {
        // Fills in the base template when it is empty. Its one %s receives the endpoint path on
        // the next line.
        if (TextUtils.isEmpty(NetField.TESTSERVICES)){
            NetField.TESTSERVICES ="https://app.backend.example/appdata/%s";
        }
        String url = String.format(NetField.TESTSERVICES, "user/findFeedbackCommon");
        // Request id 100 comes back to the callback as its id argument, which MyStringCallback
        // does not check.
        OkHttpUtils.get().url(url).id(100).build().execute(new MyStringCallback());
    }

    @Override
    public void click(int position) {
        // Content containing the substring Y05Description opens UserAgreementAC with TAG "9" and
        // the raw content. Anything else opens HelpFeedBackDetailAC with the entry's content and
        // title.
        if (data.getData().get(position).getContent().contains("Y05Description")) {
            Intent intent1 = new Intent(this, UserAgreementAC.class);
            intent1.putExtra("TAG", "9");
            intent1.putExtra("content", data.getData().get(position).getContent());
            startActivity(intent1);
        } else {
            Intent intent = new Intent(this, HelpFeedBackDetailAC.class);
            intent.putExtra("content", data.getData().get(position).getContent());
            intent.putExtra("title", data.getData().get(position).getTitle());
            startActivity(intent);
        }
    }

    @Override
    public void OnRightTextClick() {
        startActivity(new Intent(this, HelpFeedBackListAC.class));
    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.feedback_back, R.id.btn_feedback_post, R.id.tv_feedback_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_back:
                finish();
                break;
            case R.id.btn_feedback_post:
                startActivity(new Intent(this, OinionFeedbackAC.class));
                break;

            case R.id.tv_feedback_record:
                if (isLogin) {
                    // Request code 1; the list screen's result returns through onActivityResult,
                    // which sets the red dot.
                    startActivityForResult(new Intent(this, HelpFeedBackListAC.class), 1);
                } else {
                    ToastUtils.show(this, "请登录后重试");
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on: a flag of 0 shows the red dot and any other value hides it.
        // Any other result code leaves the dot as it was.
        if (resultCode == RESULT_OK) {
            if ((int) data.getExtras().get("flag") == 0) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.v("获取失败", call.toString() + "++++" + e.toString());
            Toast.makeText(HelpFeedBackAC.this, "网络异常", Toast.LENGTH_SHORT).show();
            // Hides the list on a network failure; the empty layout keeps whatever visibility it
            // already has.
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取成功", response.toString());
            // The reply is parsed twice: first into BaseReponse to read retCode, then, on 200,
            // into CommonListBean for the entries.
            BaseReponse baseReponse = GsonUtil.GsonToBean(response, BaseReponse.class);
            if (baseReponse.getRetCode() == 200) {
                data = GsonUtil.GsonToBean(response, CommonListBean.class);
                if (data.getData() != null && data.getData().size() > 0) {
                    // The adapter gets the same list that data keeps, so click positions line up
                    // with the entries.
                    adapter.addData(data.getData());
                } else {
                    recyclerView.setVisibility(View.GONE);
                    lyNullHfb.setVisibility(View.VISIBLE);
                }
            } else if (baseReponse.getRetCode() == 500103) {
                // Code 500103 carries data.offlineTime, which is passed to Offline.LoginOffline. A
                // reply without that field is only logged.
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject object1 = object.getJSONObject("data");
                    String time = object1.getString("offlineTime");
                    Offline.LoginOffline(HelpFeedBackAC.this, time);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                Toast.makeText(HelpFeedBackAC.this, baseReponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
