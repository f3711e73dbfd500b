/*
 * Lets the user create a place in one of two forms, and two tabs switch between them. A universal
 * place needs only a name. A company place needs a name of 1–64 characters, the creator's real
 * name, a type picked from a dialog and a size picked in ScenceEnterpriseNumAC. Each form checks
 * its input locally, then passes its own parameter map and server path to savePlace, which adds
 * the user id and posts it. MyStringCallback reads retCode from the reply. The type code and the
 * size are kept in fields between clicks, so the company post is refused until both pickers have
 * returned a value.
 */
package com.example.dell.xiaoyu.ui.Activity.scence;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 创建场所: a universal place (name only) or a company place (name, the creator's name, type and
 * size). On success it returns RESULT_OK; started without "from_me" it opens the place list.
 */
public class ScenceCreateAC extends BaseActivity {
    @BindView(R.id.scence_cj_back)
    ImageButton scenceCjBack;
    @BindView(R.id.tv_scence)
    TextView tvScence;
    @BindView(R.id.rl_scence)
    RelativeLayout rlScence;
    @BindView(R.id.tv_scence_enterprise)
    TextView tvScenceEnterprise;
    @BindView(R.id.rl_scence_enterprise)
    RelativeLayout rlScenceEnterprise;
    @BindView(R.id.ed_scence_name)
    EditText edScenceName;
    @BindView(R.id.btn_scence_post)
    Button btnScencePost;
    @BindView(R.id.ll_input_scence)
    LinearLayout llInputScence;
    @BindView(R.id.ed_enterprise_name)
    EditText edEnterpriseName;
    @BindView(R.id.ed_user_name)
    EditText edUserName;
    @BindView(R.id.ed_user_mobile)
    TextView edUserMobile;
    @BindView(R.id.ed_verify)
    EditText edVerify;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.ll_enterprise_type)
    LinearLayout llEnterpriseType;
    @BindView(R.id.ll_enterprise_num)
    LinearLayout llEnterpriseNum;
    @BindView(R.id.btn_enterprise_post)
    Button btnEnterprisePost;
    @BindView(R.id.ll_input_enterprise_scence)
    LinearLayout llInputEnterpriseScence;
    @BindView(R.id.tv_enterprise_type)
    TextView tvEnterpriseType;
    @BindView(R.id.tv_enterprise_num)
    TextView tvEnterpriseNum;

    /** The chosen type's code (R.array.enterprise_type_codes). */
    private String enterpriseType = "";
    /**
     * The size string returned by ScenceEnterpriseNumAC under "enterprise_num". It stays empty
     * until a pick comes back, and while it is empty the company post is blocked.
     */
    private String enterpriseNum = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_scence_create;
    }

    @Override
    protected void init() {
        // The mobile field is a TextView, so the number from user_phone is only shown, not typed,
        // and the company map never includes it.
        edUserMobile.setText(user_phone);
        // Starts on the universal form. The tabs only swap visibility, so text typed in the hidden
        // form survives a switch between tabs.
        showEnterprise(false);
    }

    @Override
    protected void unInit() {
    }

    /**
     * Shows exactly one of the two input panels and colours the active tab green_96 and the other
     * textcolor. Passing true selects the company form.
     */
    private void showEnterprise(boolean enterprise) {
        llInputScence.setVisibility(enterprise ? View.GONE : View.VISIBLE);
        llInputEnterpriseScence.setVisibility(enterprise ? View.VISIBLE : View.GONE);
        tvScence.setTextColor(getResources().getColor(enterprise ? R.color.textcolor : R.color.green_96));
        tvScenceEnterprise.setTextColor(getResources().getColor(enterprise ? R.color.green_96 : R.color.textcolor));
    }

    @OnClick({R.id.scence_cj_back, R.id.rl_scence, R.id.rl_scence_enterprise, R.id.btn_scence_post, R.id.tv_verify,
            R.id.ll_enterprise_type, R.id.ll_enterprise_num, R.id.btn_enterprise_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scence_cj_back:
                finish();
                break;
            case R.id.rl_scence:
                showEnterprise(false);
                break;
            case R.id.rl_scence_enterprise:
                showEnterprise(true);
                break;
            case R.id.btn_scence_post:
                // The name is trimmed first, so a name made only of spaces counts as empty and is
                // rejected.
                String name = edScenceName.getText().toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(this, "请输入场所名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> place = new HashMap<>();
                place.put("familyName", name);
                // A universal place is saved as a family, so only familyName and the userId added
                // in savePlace are sent.
                savePlace("userFamily/saveFamily", place);
                break;
            case R.id.tv_verify:
                // Like registration, creating a place takes no verification code.
                break;
            case R.id.ll_enterprise_type:
                // Names and codes are two parallel arrays, and the index tapped in the names list
                // picks the code at the same index. For example, tapping the third name stores
                // enterprise_type_codes[2]. Both arrays must keep the same length and order.
                final String[] types = getResources().getStringArray(R.array.enterprise_type_names);
                new AlertDialog.Builder(this).setTitle("企业类型").setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        enterpriseType = getResources().getStringArray(R.array.enterprise_type_codes)[which];
                        tvEnterpriseType.setText(types[which]);
                    }
                }).show();
                break;
            case R.id.ll_enterprise_num:
                // Started without ScenceEnterpriseNumAC.ENTERPRISE_NUM, it returns the pick at once.
                startActivityForResult(new Intent(this, ScenceEnterpriseNumAC.class), 2);
                break;
            case R.id.btn_enterprise_post:
                String companyName = edEnterpriseName.getText().toString().trim();
                // Length counts UTF-16 chars after trimming. So 64 Chinese characters pass, while
                // 65 characters or an empty name are refused.
                if (companyName.length() == 0 || companyName.length() > 64) {
                    Toast.makeText(this, "企业场所名称长度为1-64个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edUserName.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked against the empty default, so the post waits until the type dialog has
                // been used once.
                if (enterpriseType.length() == 0) {
                    Toast.makeText(this, "请选择企业类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (enterpriseNum.length() == 0) {
                    Toast.makeText(this, "请选择企业规模", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> company = new HashMap<>();
                company.put("companyName", companyName);
                // The real name is read from the field a second time instead of reusing the value
                // checked above. Both reads are trimmed, so they agree.
                company.put("trueName", edUserName.getText().toString().trim());
                company.put("enterpriseTypeCode", enterpriseType);
                company.put("employeesTotalNum", enterpriseNum);
                savePlace("companyApply/saveCompany", company);
                break;
        }
    }

    /** A universal place is a family (userFamily/saveFamily); a company place has its own path. */
    private void savePlace(String path, Map<String, String> params) {
        // Writes into the caller's map, so userId is added to whichever form's parameters were
        // passed in.
        params.put("userId", user_id);
        // NetField.ENTERPRISE is a format string whose %s receives the path, e.g.
        // "companyApply/saveCompany".
        String url = String.format(NetField.ENTERPRISE, path);
        OkHttpUtils.post()
                .params(params)
                .addHeader("loginToken", equipment_id)
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
        // Logs the request after it has been queued. The post runs asynchronously and its answer
        // arrives in MyStringCallback.
        Log.v("发送:", url + "--" + params.toString());
    }

    /**
     * Handles both save requests in the same way, because the request id is never inspected.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Toast.makeText(ScenceCreateAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("创建场所：", response);
            try {
                JSONObject json = new JSONObject(response);
                // getInt throws if retCode is missing. That lands in the catch below and leaves
                // the screen open with no message.
                int retCode = json.getInt("retCode");
                if (retCode == 200) {
                    Toast.makeText(ScenceCreateAC.this, "创建成功", Toast.LENGTH_SHORT).show();
                    // Without "from_me", success also starts the place list. In either case the
                    // screen closes with RESULT_OK, so a caller waiting on a result can refresh.
                    if (!getIntent().getBooleanExtra("from_me", false)) {
                        startActivity(new Intent(ScenceCreateAC.this, ScenceManagerAC2.class));
                    }
                    setResult(RESULT_OK);
                    finish();
                } else if (retCode == 500103) {
                    // For this retCode the server puts offlineTime under data, and
                    // Offline.LoginOffline takes over with it.
                    Offline.LoginOffline(ScenceCreateAC.this, json.getJSONObject("data").getString("offlineTime"));
                } else {
                    // Any other code shows the server's message and leaves the form as it is for
                    // another try.
                    Toast.makeText(ScenceCreateAC.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the size picker. A cancelled pick or missing data keeps the previous
        // size.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            enterpriseNum = data.getStringExtra("enterprise_num");
            tvEnterpriseNum.setText(enterpriseNum);
        }
    }
}
