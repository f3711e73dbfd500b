/*
 * Shows one authorization log entry that the list screen passes in the intent under "AuthLog", and
 * lets the user delete it. init fills the name, date, members, devices and role, then fills the
 * time-limit views according to the prescription code. The delete button opens a confirm dialog.
 * Confirming posts the entry id to the server, and MyStringCallback handles the reply. On retCode
 * 200 the activity sets RESULT_OK and finishes, which makes the list screen reload.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AuthorizedLogBean;
import com.example.dell.xiaoyu.bean.NetField;
import com.example.dell.xiaoyu.tools.DateUtils;
import com.example.dell.xiaoyu.tools.Offline;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.other.CancelOrOkDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BatchAuthorizationDetailAC extends BaseActivity {

    @BindView(R.id.bDetail_img_back)
    ImageButton bDetailImgBack;
    @BindView(R.id.bDetail_titlebar)
    TextView bDetailTitlebar;
    @BindView(R.id.batch_detail_name)
    TextView batchDetailName;
    @BindView(R.id.batch_detail_date)
    TextView batchDetailDate;
    @BindView(R.id.batch_detail_member)
    TextView batchDetailMember;
    @BindView(R.id.batch_detail_device)
    TextView batchDetailDevice;
    @BindView(R.id.batch_detail_per)
    TextView batchDetailPer;
    @BindView(R.id.batch_detail_limit)
    TextView batchDetailLimit;
    @BindView(R.id.batch_detail_limit_start)
    TextView batchDetailLimitStart;
    @BindView(R.id.batch_detail_limit_end)
    TextView batchDetailLimitEnd;
    @BindView(R.id.tv_delete_batch)
    TextView tvDeleteBatch;
    /**
     * Set once in init and read again by delAuthorizedLog for the id, so init must run before any
     * delete.
     */
    private AuthorizedLogBean bean;
    /**
     * Holds the seven-character week mask built in the "经常" branch.
     */
    private String temp;

    @Override
    protected int getLayout() {
        return R.layout.batch_authorization_detail_ac;
    }

    @Override
    protected void init() {
        // This requires the intent to carry extras with a Serializable AuthorizedLogBean under
        // "AuthLog".
        bean= (AuthorizedLogBean) getIntent().getExtras().getSerializable("AuthLog");
        batchDetailName.setText(bean.getAuthorized_user_name());//姓名
        batchDetailDate.setText( DateUtils.parseDate(bean.getAuthorized_time()));//日期
        // The last character of the joined names is cut off, for example "A,B," becomes "A,B". An
        // empty string would give an end index of -1 and throw.
        batchDetailMember.setText(bean.getMember_user_names().substring(0,bean.getMember_user_names().length()-1));
        batchDetailDevice.setText(bean.getDevice_names().substring(0,bean.getDevice_names().length()-1));//设备
        // Only the exact value "1" shows the admin label, and every other value shows the member
        // label.
        if (bean.getMembe_authorized().equals("1")){//管理员
            batchDetailPer.setText("管理员");

        }else {
            batchDetailPer.setText("成员");

        }
        // Prescription "1" hides both limit views, "2" builds a weekly schedule into the start
        // view, and "3" shows the start and end dates. Any other value leaves all three views as
        // the layout set them.
        if (bean.getPrescription().equals("1")){//无限制
            batchDetailLimit.setText("无限制");
            batchDetailLimitStart.setVisibility(View.GONE);
            batchDetailLimitEnd.setVisibility(View.GONE);
        }else if (bean.getPrescription().equals("2")){//经常
            //周
            StringBuilder builder=new StringBuilder("每周");
            batchDetailLimit.setText("经常");
            // The week value is zero-padded to seven digits, where index 0 is Sunday and indexes 1
            // to 6 are Monday to Saturday. For example, 100001 becomes "0100001", which gives
            // "每周一、六、".
            temp = String.format("%07d", Integer.parseInt(bean.getPrescription_week()));
            for (int j=1;j<temp.length();j++){
                if (temp.charAt(j)=='1'){
                    switch (j){
                        case 1:builder.append("一、");
                            break;
                        case 2:builder.append("二、");
                            break;
                        case 3:builder.append("三、");
                            break;
                        case 4:builder.append("四、");
                            break;
                        case 5:builder.append("五、");
                            break;
                        case 6:builder.append("六、");
                            break;
                        default:break;
                    }
                }
            }
            // Sunday sits at index 0 but is appended last, so the list reads Monday first and
            // Sunday at the end.
            if (temp.charAt(0)=='1'){
                builder.append("日、");
            }
            // This drops the trailing "、". If no day bit is set, only "每周" is present and this
            // cuts it to "每".
            String s=builder.toString().substring(0,builder.toString().length()-1);
            // Start and end times, as formatted by DateUtils.parseDateToHM, are joined after the
            // days with a hyphen. The whole schedule goes into the start view, so the end view is
            // hidden.
            StringBuilder builder1=new StringBuilder(s).append(" ").append(DateUtils.parseDateToHM(bean.getPrescription_start_time()))
                    .append("-").append(DateUtils.parseDateToHM(bean.getPrescription_end_time()));
            batchDetailLimitStart.setText(builder1.toString());
            batchDetailLimitEnd.setVisibility(View.GONE);
        }else if (bean.getPrescription().equals("3")){//临时
            batchDetailLimit.setText("临时");
            batchDetailLimitStart.setText(DateUtils.parseDate(bean.getPrescription_start_time()));
            batchDetailLimitEnd.setText(DateUtils.parseDate(bean.getPrescription_end_time()));
        }
    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.bDetail_img_back, R.id.tv_delete_batch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bDetail_img_back:
               finish();
                break;
            case R.id.tv_delete_batch:
                // Confirming runs the delete and dismisses the dialog. cancel1 closes it through
                // the superclass cancel, with no request.
                new CancelOrOkDialog(this,"确认删除？"){
                    @Override
                    public void ok() {
                        delAuthorizedLog();
                        dismiss();
                    }

                    @Override
                    public void cancel1() {
                        super.cancel();
                    }
                }.show();
                break;
        }
    }
    /**
     * Posts the entry id with the loginToken header taken from equipment_id. The result arrives
     * asynchronously in MyStringCallback, and the request id 100 is not checked there.
     */
    private  void  delAuthorizedLog(){//删除授权
        Map<String ,String>map=new HashMap<>();
        map.put("id",String.valueOf(bean.getId()));
        String url= String.format(NetField.ENTERPRISE,"device/delAuthorizedLog");
        OkHttpUtils.post().params(map).addHeader("loginToken",equipment_id).url(url).id(100).build()
                .execute(new MyStringCallback());
        Log.v("发送:",url+"--"+map.toString());
    }
    /**
     * Handles the delete reply on the UI callback, where it shows toasts and may finish the
     * activity.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            Log.v("获取指纹数据失败", call.toString() + "++++" + e.toString());
            Toast.makeText(BatchAuthorizationDetailAC.this, "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            Log.v("获取指纹数据成功", response.toString());

            try {
                JSONObject object = new JSONObject(response);
                int i = object.getInt("retCode");
                String m = object.getString("message");

                // On 200, RESULT_OK tells the list screen to fetch again. Code 500103 passes the
                // server's offlineTime to Offline.LoginOffline, and any other code shows the
                // server message.
                if (i == 200) {
                    Toast.makeText(BatchAuthorizationDetailAC.this, "删除成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else if (i == 500103) {
                    JSONObject object2 = object.getJSONObject("data");
                    String offline = object2.getString("offlineTime");
                    Offline.LoginOffline(BatchAuthorizationDetailAC.this, offline);
                } else {

                    Toast.makeText(BatchAuthorizationDetailAC.this, m.toString(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
