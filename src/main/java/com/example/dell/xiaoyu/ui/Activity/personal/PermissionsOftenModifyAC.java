/*
 * Lets the user edit a recurring weekly access window. init reads the stored day pattern and times
 * from fields of amUserInformationAC, hides the days the pattern disallows and shows the stored
 * start and end when they are present. After that, clicks toggle day rows or open a shared time
 * picker, and getDate must accept the picked time before it reaches a label. On confirm, the
 * selected days and both labels are written back to amUserInformationAC and the activity finishes
 * with RESULT_OK. begin_time and end_time are set only in init and act as the fixed outer bounds
 * for every later pick.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.DateUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PermissionsOftenModifyAC extends BaseActivity {

    @BindView(R.id.img_back)
    ImageButton img_back;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * One picker instance serves both time labels. Each time it opens, its sure listener is
     * replaced, so only the label that was clicked last gets updated.
     */
    private DatePickDialog dialog;
    /**
     * Outer bounds in HH:mm form, read once in init. Picks are never written here, so a label that
     * was narrowed can later be widened again, up to but not onto these limits.
     */
    private String begin_time;
    private String end_time;
    /**
     * One click counter per day row, each set to 1 in init. A row counts as selected when its
     * counter is even, so the first click selects it and the next click clears it.
     */
    private int seven;
    private int one;
    private int two;
    private int three;
    private int four;
    private int five;
    private int six;
    private String weekly_setup;
    @BindView(R.id.re_one)
    LinearLayout re_one;
    @BindView(R.id.re_two)
    LinearLayout re_two;
    @BindView(R.id.re_three)
    LinearLayout re_three;
    @BindView(R.id.re_four)
    LinearLayout re_four;
    @BindView(R.id.re_five)
    LinearLayout re_five;
    @BindView(R.id.re_six)
    LinearLayout re_six;
    @BindView(R.id.re_seven)
    LinearLayout re_seven;
    @BindView(R.id.img_one)
    ImageView img_one;
    @BindView(R.id.img_two)
    ImageView img_two;
    @BindView(R.id.img_three)
    ImageView img_three;
    @BindView(R.id.img_four)
    ImageView img_four;
    @BindView(R.id.img_five)
    ImageView img_five;
    @BindView(R.id.img_six)
    ImageView img_six;
    @BindView(R.id.img_seven)
    ImageView img_seven;
    private RelativeLayout array_date;
    /**
     * Selection for each day: index 0 is re_seven/tvWeek7, and indices 1 to 6 are re_one to
     * re_six. The saved weekly string uses the same character order.
     */
    private boolean[] bool_date = {false, false, false, false, false, false, false};
    private String weekly;
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_week1)
    TextView tvWeek1;
    @BindView(R.id.tv_week2)
    TextView tvWeek2;
    @BindView(R.id.tv_week3)
    TextView tvWeek3;
    @BindView(R.id.tv_week4)
    TextView tvWeek4;
    @BindView(R.id.tv_week5)
    TextView tvWeek5;
    @BindView(R.id.tv_week6)
    TextView tvWeek6;
    @BindView(R.id.tv_week7)
    TextView tvWeek7;
    private AmUserInformationAC amUserInformationAC;

    @Override
    protected int getLayout() {
        return R.layout.permissions_often_ac;
    }

    @Override
    protected void init() {
        seven = 1;
        one = 1;
        two = 1;
        three = 1;
        four = 1;
        five = 1;
        six = 1;
        // Ordered like bool_date, so index i here and character i of weekly_setup refer to the
        // same day.
        LinearLayout[] linearLayout = {re_seven, re_one, re_two, re_three, re_four, re_five, re_six};
        dialog = new DatePickDialog(this);
        weekly_setup = amUserInformationAC.weekly_setup1;
        Log.v("amUserInformationAC", amUserInformationAC.begin_time1);
        if (amUserInformationAC.begin_time1.toString().length() != 0) {
            // Takes the five characters before the last colon, so HH:mm must come right before the
            // seconds. For example, a value ending in "08:30:00.0" or "08:30:00" gives "08:30". A
            // value with fewer than five characters before its last colon throws.
            begin_time = amUserInformationAC.begin_time1.substring(amUserInformationAC.begin_time1.lastIndexOf(":") - 5, amUserInformationAC.begin_time1.lastIndexOf(":"));
            tv_begin_time.setText(begin_time);
        } else {
            begin_time = "00:01";
        }

        // When a stored time is empty, the 00:01 or 23:59 default becomes the bound but is not
        // shown, and the label keeps its layout text. The opposite picker's check later parses
        // that text, and if it is not HH:mm, every pick on that side is rejected.
        if (amUserInformationAC.end_time1.toString().length() != 0) {
            end_time = amUserInformationAC.end_time1.substring(amUserInformationAC.end_time1.lastIndexOf(":") - 5, amUserInformationAC.end_time1.lastIndexOf(":"));
            tv_end_time.setText(end_time);
        } else {
            end_time = "23:59";
        }
        // Hide the weekdays that are not enabled in the allowed week pattern
        for (int i = 0; i < weekly_setup.length(); i++) {
            // weekly_setup must be digits only and no longer than seven characters. A longer
            // string overruns linearLayout, and a non-digit makes parseInt throw. A row hidden
            // with GONE cannot be clicked, so its day is always saved as 0.
            if (Integer.parseInt(weekly_setup.substring(i, i + 1)) == 0) {
                LinearLayout relativeLayout = linearLayout[i];
                Log.v("relativeLayout", "" + linearLayout[i]);
                relativeLayout.setVisibility(View.GONE);
            }
        }
        Log.v("数据", weekly_setup + ",,," + begin_time + ",,," + end_time);
    }

    @Override
    protected void unInit() {


    }


    /**
     * Returns true for an even tag such as 2 or 4, which marks a day row as selected; odd counts,
     * including the starting 1, mean cleared.
     */
    public boolean isJO(int tag) {
        if (tag % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks a picked HH:mm value str against three bounds, all parsed with the same pattern so
     * they fall on one shared day. Mode 1 requires str to be strictly after begin_time and
     * strictly before both end_time and tv_end_time; mode 2 requires the reverse. Any other mode,
     * or any text that fails to parse, returns false.
     */
    public static boolean getDate(String str, String begin_time, String end_time, String tv_end_time, int i) {
        Date date = null;
        Date begin_time_ = null;
        Date end_time_ = null;
        Date tv_end_time_ = null;
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
        boolean isChange = false;
        try {
            date = format1.parse(str);
            begin_time_ = format1.parse(begin_time);
            end_time_ = format1.parse(end_time);
            tv_end_time_ = format1.parse(tv_end_time);
            if (i == 1) {
                // The comparisons are strict, so the bounds themselves are excluded. With a window
                // of 08:00 to 18:00 and an end label of 17:00, a pick of 09:00 passes, while 08:00
                // or 17:00 fails.
                if (date.getTime() > begin_time_.getTime() && date.getTime() < end_time_.getTime() && date.getTime() < tv_end_time_.getTime()) {
                    isChange = true;
                }
            } else if (i == 2) {
                // The end picker passes end_time, begin_time and the begin label in that order, so
                // this reads: before the outer end, after the outer start and after the chosen
                // start.
                if (date.getTime() < begin_time_.getTime() && date.getTime() > end_time_.getTime() && date.getTime() > tv_end_time_.getTime()) {
                    isChange = true;
                }
            }

        } catch (ParseException e) {
            // A parse failure is only logged; isChange stays false, so the caller shows its
            // rejection toast.
            e.printStackTrace();
        }
        return isChange;
    }

    @OnClick({R.id.img_back, R.id.re_seven, R.id.re_one, R.id.re_two, R.id.re_three, R.id.re_four, R.id.re_five, R.id.re_six, R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_ok})
    public void UserPermissions(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ok:
                // Builds one character per bool_date entry, in index order; for example, selecting
                // only re_seven and re_one gives 1100000.
                weekly = "";
                for (int i = 0; i < bool_date.length; i++) {
                    if (bool_date[i]) {
                        weekly += "1";
                    } else {
                        weekly += "0";
                    }
                }
                Log.v("呵呵哒", weekly);
                // If no day is chosen, nothing is saved and the screen stays open.
                if (weekly.equals("0000000")) {
                    Toast.makeText(this, "请选择开锁时间", Toast.LENGTH_SHORT).show();
                } else {
                    amUserInformationAC.weekly_setup1 = weekly;
                    amUserInformationAC.permissions1 = "经常";
                    // Stored as the current date from DateUtils, a space, the label text and :00.
                    // This places the label's HH:mm just before the last colon, which is where
                    // init reads it on the next visit.
                    amUserInformationAC.begin_time1 = DateUtils.getCurrentYMD() + " " + tv_begin_time.getText().toString() + ":00";
                    amUserInformationAC.end_time1 = DateUtils.getCurrentYMD() + " " + tv_end_time.getText().toString() + ":00";
                    amUserInformationAC.user_type1 = 2;
                    // The result is set before finish so the starting activity receives RESULT_OK.
                    // The back button finishes without setting a result, which the caller sees as
                    // canceled.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.re_seven:
                // Every day case follows this pattern: increment the counter, then show the tick
                // and highlight colour if it is even, or clear the image with resource 0 and
                // restore the normal colour if it is odd.
                seven++;
                if (isJO(seven)) {
                    img_seven.setImageResource(R.drawable.tick);
                    bool_date[0] = true;
                    tvWeek7.setTextColor(getResources().getColor(R.color.green_9E));
                } else {
                    img_seven.setImageResource(0);
                    bool_date[0] = false;
                    tvWeek7.setTextColor(getResources().getColor(R.color.textcolor));
                }
                break;
            case R.id.re_one:
                one++;
                if (isJO(one)) {
                    img_one.setImageResource(R.drawable.tick);
                    bool_date[1] = true;
                    tvWeek1.setTextColor(getResources().getColor(R.color.green_9E));
                } else {
                    img_one.setImageResource(0);
                    bool_date[1] = false;
                    tvWeek1.setTextColor(getResources().getColor(R.color.textcolor));
                }
                break;
            case R.id.re_two:
                two++;
                if (isJO(two)) {
                    img_two.setImageResource(R.drawable.tick);
                    bool_date[2] = true;
                    tvWeek2.setTextColor(getResources().getColor(R.color.green_9E));
                } else {
                    img_two.setImageResource(0);
                    bool_date[2] = false;
                    tvWeek2.setTextColor(getResources().getColor(R.color.textcolor));
                }
                break;
            case R.id.re_three:
                three++;
                if (isJO(three)) {
                    img_three.setImageResource(R.drawable.tick);
                    bool_date[3] = true;
                    tvWeek3.setTextColor(getResources().getColor(R.color.green_9E));
                } else {
                    img_three.setImageResource(0);
                    bool_date[3] = false;
                    tvWeek3.setTextColor(getResources().getColor(R.color.textcolor));
                }
                break;
            case R.id.re_four:
                four++;
                if (isJO(four)) {
                    img_four.setImageResource(R.drawable.tick);
                    bool_date[4] = true;
                    tvWeek4.setTextColor(getResources().getColor(R.color.green_9E));
                } else {
                    img_four.setImageResource(0);
                    bool_date[4] = false;
                    tvWeek4.setTextColor(getResources().getColor(R.color.textcolor));
                }
                break;
            case R.id.re_five:
                five++;
                if (isJO(five)) {
                    img_five.setImageResource(R.drawable.tick);
                    bool_date[5] = true;
                    tvWeek5.setTextColor(getResources().getColor(R.color.green_9E));
                } else {
                    img_five.setImageResource(0);
                    bool_date[5] = false;
                    tvWeek5.setTextColor(getResources().getColor(R.color.textcolor));
                }
                break;
            case R.id.re_six:
                six++;
                if (isJO(six)) {
                    img_six.setImageResource(R.drawable.tick);
                    bool_date[6] = true;
                    tvWeek6.setTextColor(getResources().getColor(R.color.green_9E));
                } else {
                    img_six.setImageResource(0);
                    bool_date[6] = false;
                    tvWeek6.setTextColor(getResources().getColor(R.color.textcolor));
                }
                break;
            case R.id.tv_begin_time:
                // The dialog is reconfigured on every open because the end-time case shares it,
                // and the change listener is cleared each time.
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_HM);
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // Extract "HH:mm" from Date.toString() with spaces removed
                        String dateString = date.toString().replaceAll(" ", "").substring(8, 13);
                        Log.v("时间", dateString + "+++" + begin_time);
                        // The begin label changes only if the pick lies strictly inside the
                        // original window and before the current end label; otherwise it keeps its
                        // old text.
                        if (getDate(dateString, begin_time, end_time, tv_end_time.getText().toString(), 1)) {
                            tv_begin_time.setText(dateString);
                        } else {
                            Toast.makeText(PermissionsOftenModifyAC.this, "超出开始权限时间", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_end_time:
                dialog.setYearLimt(5);
                dialog.setTitle("选择时间");
                dialog.setType(DateType.TYPE_HM);
                dialog.setOnChangeLisener(null);
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // With spaces removed, Date.toString starts with a three-letter weekday, a
                        // three-letter month and a two-digit day of month, eight characters in
                        // all, so indices 8 to 13 hold the HH:mm of the time that follows.
                        String dateString = date.toString().replaceAll(" ", "").substring(8, 13);
                        // The end label changes only if the pick lies strictly inside the original
                        // window and after the current begin label.
                        if (getDate(dateString, end_time, begin_time, tv_begin_time.getText().toString(), 2)) {
                            tv_end_time.setText(dateString);
                        } else {
                            Toast.makeText(PermissionsOftenModifyAC.this, "超出结束权限时间", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                dialog.show();
                break;
        }
    }
}
