/*
 * Screen for setting a temporary user's time window and open count. init() fills the start and end
 * labels from the times stored on AddUserAC, or from defaults, and builds the open-count choices
 * allowed by LockInformationAC.master_lock_num. Every bound click goes to UserPermissions, which
 * opens the shared date picker or an options picker. On confirm it writes the window, count and
 * user type back to AddUserAC and finishes with RESULT_OK. End-time picks are checked by getDate,
 * whose rules depend on the static species set in init().
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionsTemporaryAC extends BaseActivity {

    @BindView(R.id.img_back)
    ImageButton img_back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    private AddUserAC addUserAC;
    /**
     * One date picker serves both time labels; each click re-registers its sure listener, so only
     * the handler for the label clicked last runs.
     */
    private DatePickDialog dialog;
    /**
     * begin_time and end_time keep the window as init() first showed it, in yyyy-MM-dd HH:mm.
     * Later picks change only the labels, and the end check uses these fields as fixed bounds.
     */
    private String begin_time;
    private String end_time;
    /**
     * Set by init(): 1 when no start was stored and the start defaults to now, 2 when a stored
     * start was loaded. It is static so the static getDate can read it, and it holds whatever the
     * last init() left.
     */
    private static int species;

    @BindView(R.id.tv_open_num)
    TextView tvOpenNum;
    private int lockNum;
    /**
     * map turns a picker label back into its count, and list holds the labels in display order;
     * each label that reaches list is also put into map, so map.get on a picked label does not
     * return null.
     */
    private Map<String, Integer> map = new HashMap<String, Integer>();
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.permissions_temporary_ac;
    }

    @Override
    protected void init() {
        dialog = new DatePickDialog(this);
        species=0;
        Log.v("时间", addUserAC.begin_time.toString());
        if (addUserAC.begin_time.toString().length() != 0) {
            // Keeps the yyyy-MM-dd HH:mm head of the stored start, whatever seconds suffix follows.
            // The text left in tv_begin_time must parse as yyyy-MM-dd HH:mm, because the time
            // checks below read it back.
            begin_time = addUserAC.begin_time.substring(0, "yyyy-MM-dd HH:mm".length());
            tv_begin_time.setText(begin_time);
            species=2;
        } else {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            begin_time = sdf.format(date);
            tv_begin_time.setText(begin_time);
            species=1;
        }
        if (addUserAC.end_time.toString().length() != 0) {
            end_time = addUserAC.end_time.substring(0, "yyyy-MM-dd HH:mm".length());
            tv_end_time.setText(end_time);
        } else {
            // With no stored end, the end defaults to 23:59 of today, so the default window runs
            // from now to the end of the day.
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            end_time = sdf.format(date) + " 23:59";
            tv_end_time.setText(end_time);
        }
        // Until a count is picked, the user gets the master's own: 0 (不限次数) when it has no limit.
        lockNum = LockInformationAC.master_lock_num;
        // No arm before the last one breaks, so execution falls from master_lock_num down to 1,
        // and each arm inserts at index 0, which leaves the list in ascending order. For 3, the
        // arms for 3, 2 and 1 run and list becomes [1次, 2次, 3次]. For 0, every arm runs and 不限次数
        // ends up first. A value outside 0 to 10 matches no arm and leaves both collections empty.
        switch (LockInformationAC.master_lock_num) {
            case 0:
                map.put("不限次数", 0);
            case 10:
                map.put("10次", 10);
                list.add(0, "10次");
            case 9:
                map.put("9次", 9);
                list.add(0, "9次");
            case 8:
                map.put("8次", 8);
                list.add(0, "8次");
            case 7:
                map.put("7次", 7);
                list.add(0, "7次");
            case 6:
                map.put("6次", 6);
                list.add(0, "6次");
            case 5:
                map.put("5次", 5);
                list.add(0, "5次");
            case 4:
                map.put("4次", 4);
                list.add(0, "4次");
            case 3:
                map.put("3次", 3);
                list.add(0, "3次");
            case 2:
                map.put("2次", 2);
                list.add(0, "2次");
            case 1:
                map.put("1次", 1);
                list.add(0, "1次");
                if (LockInformationAC.master_lock_num == 0)
                list.add(0, "不限次数");
                break;
        }
    }

    @Override
    protected void unInit() {

    }

    @OnClick({R.id.img_back, R.id.tv_ok, R.id.tv_begin_time, R.id.tv_end_time,R.id.tv_open_num})
    public void UserPermissions(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_open_num:
                OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index into list as given to setPicker; the label is
                        // shown and its count from map becomes lockNum.
                        int index = options1;
                        lockNum = map.get(list.get(index));
                        tvOpenNum.setText(list.get(index));
                    }
                })
                        .setTitleText("请选择")
                        .build();
                pvNoLinkOptions.setPicker(list);
                pvNoLinkOptions.show();
                break;
            case R.id.tv_ok:
                addUserAC.permissions = "临时";
                // The labels hold yyyy-MM-dd HH:mm, so appending :00 stores a full yyyy-MM-dd
                // HH:mm:ss value on AddUserAC.
                addUserAC.begin_time = tv_begin_time.getText().toString() + ":00";
                addUserAC.end_time = tv_end_time.getText().toString() + ":00";
                addUserAC.user_type = 3;
                // If nothing was picked, lockNum is still the master's count.
                addUserAC.lockNum = lockNum;
                // RESULT_OK tells the calling screen that AddUserAC now holds new values; img_back
                // finishes without setting a result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_begin_time:
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_YMDHM);
                // Listeners are reset on every open because the dialog instance is shared with the
                // end-time click.
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String begin_time = sdf.format(date);
                        Log.v("时间", begin_time + "+++" + PermissionsTemporaryAC.this.begin_time);
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String begin_time1 = sdf.format(date);
                        tv_begin_time.setText(begin_time);
                        // Only a defaulted start (species 1) can drag the end along. If the picked
                        // start is later than the shown end, the end becomes 23:59 of the picked
                        // day; for example, picking 20:00 on a later day gives a window from 20:00
                        // to 23:59 that day. With species 2 only the start label changes.
                        if (species==1){
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                Date beginTime = format.parse(begin_time);
                                Date endTime = format.parse(tv_end_time.getText().toString());
                                Log.v("时间2222", begin_time1 + "+++" + tv_end_time.getText().toString());
                                if (beginTime.getTime()>endTime.getTime()){
                                    tv_end_time.setText(begin_time1+" 23:59");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                });
                dialog.show();
                break;
            case R.id.tv_end_time:
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_YMDHM);
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // This local end_time shadows the field, hence the
                        // PermissionsTemporaryAC.this prefix used to pass the initial end and
                        // start as bounds.
                        String end_time = sdf.format(date);
                        Log.v("时间", end_time + "+++" + PermissionsTemporaryAC.this.begin_time);
                        // The label changes only if getDate returns true; otherwise it keeps its
                        // old value and a toast is shown.
                        if (getDate(end_time, PermissionsTemporaryAC.this.end_time, PermissionsTemporaryAC.this.begin_time, tv_begin_time.getText().toString(), 2))
                            tv_end_time.setText(end_time);
                        else
                            Toast.makeText(PermissionsTemporaryAC.this, "超出结束权限时间", Toast.LENGTH_SHORT).show();
                    }

                });
                dialog.show();
                break;
        }
    }

    /**
     * @param begin_time1 选择的时间
     * @param end_time1   系统设置时间的结束时间
     * @param flag        1表示是开始  2表示是结束
     */
    public static boolean getDate(String begin_time1, String end_time1, String begin_time2, String begin_time_setting, int flag) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean t = false;
        // If any of the four strings fails to parse, control jumps to the catch with t still
        // false, so bad input counts as rejected.
        try {
            Date beginTime = format.parse(begin_time1);
            Date endTime = format.parse(end_time1);
            Date beginTime2 = format.parse(begin_time2);
            Date beginTime_setting = format.parse(begin_time_setting);
            Log.v("数据1", "" + beginTime.getTime());
            Log.v("数据2", "" + endTime.getTime());
            Log.v("数据3", "" + beginTime2.getTime());
            Log.v("数据4", "" + beginTime_setting.getTime());
            // Only species 1 and 2 have rules; any other value returns false. Every comparison is
            // strict, so a time equal to a bound is refused.
            if (species==1){
                if (flag == 1) {
                    if (beginTime.getTime() > endTime.getTime() && beginTime.getTime() < beginTime_setting.getTime())
                        t = true;
                } else if (flag == 2) {
                    // With a defaulted start, an end is accepted if it is after both the initial
                    // start and the start now shown, with no upper limit. For example, with the
                    // start shown at 09:00, an end of 08:00 the same day is refused and 10:00 is
                    // accepted.
                    if (beginTime.getTime() > beginTime2.getTime() && beginTime.getTime() > beginTime_setting.getTime())
                        t = true;
                }
            }else if (species==2){
                if (flag == 1) {
                    if (beginTime.getTime() > endTime.getTime() && beginTime.getTime() < beginTime2.getTime() && beginTime.getTime() < beginTime_setting.getTime())
                        t = true;
                } else if (flag == 2) {
                    // With a loaded start, the end must also come before the initial end
                    // end_time1, so it can only move inside the window it was loaded with.
                    if (beginTime.getTime() < endTime.getTime() && beginTime.getTime() > beginTime2.getTime() && beginTime.getTime() > beginTime_setting.getTime())
                        t = true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return t;

    }
}
