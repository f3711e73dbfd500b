/*
 * Lets the user pick a light colour, effect and speed, sends each change through ColorLightSetVM,
 * and redraws the screen from the state the VM reports back. init builds three tabs, a four-column
 * grid of colour tags, three RGB seek bars, effect and speed radio groups and an on/off switch,
 * then asks the VM for the current state. Each user action stores a command code in result and
 * calls setLight. setLight forwards that code together with the shared sr, sg, sb, effect, speed
 * and isSingle fields. onNotify either reacts to a command reply according to the last result, or
 * copies a reported state into those fields and widgets while flag blocks outgoing commands.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ColorLightState;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.Activity.vm.ColorLightSetVM;
import com.example.dell.xiaoyu.ui.adapter.ColorTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColorLightSetActivity extends BaseActivity implements ColorTagAdapter.OnItemClickLitener, ColorLightSetVM.OnNotifyListener {
    private ColorLightSetVM vm;

    /**
     * Tab captions in tab order; the setup loop reads them by index to fill each custom tab view.
     */
    private List<String> title = new ArrayList<String>();
    @BindView(R.id.color_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.color_tag_gridView)
    RecyclerView colorTagGridView;

    @BindView(R.id.sb_red)
    SeekBar sbRed;

    @BindView(R.id.sb_green)
    SeekBar sbGreen;
    @BindView(R.id.sb_blue)
    SeekBar sbBlue;

    @BindView(R.id.rb_2)
    RadioButton rb_2;
    private ColorTagAdapter adapter;

    @BindView(R.id.color_ll)
    LinearLayout colorLl;
    @BindView(R.id.color_seekBar_ll)
    LinearLayout colorSeekBarLl;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.rg2)
    RadioGroup rg2;

    //当前选中的位置
    private int selected = -1;

    private RecyclerView.ItemDecoration gridItemDecoration;
    /**
     * Red, green and blue values kept up to date by the seek bar listeners and by onNotify, and
     * sent with every command; the thumb colour code handles values up to 255.
     */
    private int sr;
    private int sg;
    private int sb;
    /**
     * Command code of the last user action: 0 applies the current settings, 1 comes from the
     * colour set button, 2 from leaving the screen, 3 from switching off and 4 from switching on.
     * onNotify reads it to decide how to treat a command reply.
     */
    private int result = 0;
    /**
     * True for the first two tabs and false for the third; updateTag skips tag matching when it is
     * false.
     */
    private boolean isSingle = true;
    private int effect = 0;
    private int speed = 0;
    @BindView(R.id.sw_color_set)
    Switch swColorSet;
    /**
     * While true, setLight sends nothing. It starts true, so no command goes out before the first
     * reported state arrives, and onNotify sets it while moving widgets whose listeners would
     * otherwise send commands.
     */
    private boolean flag = true;
    private Handler handler = new Handler();
    /**
     * Set by updateTag when the current colour equals one of the grid tags; onNotify uses it to
     * choose between the first and second tab.
     */
    private boolean hasTagChecked = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_color_light_set;
    }

    @Override
    protected void unInit() {
    }

    @Override
    protected void init() {

        mTabLayout.addTab(mTabLayout.newTab().setText("单色"));
        mTabLayout.addTab(mTabLayout.newTab().setText("自定义"));
        mTabLayout.addTab(mTabLayout.newTab().setText("幻彩"));
        title.add("单色");
        title.add("自定义");
        title.add("幻彩");

        // The bound of 3 matches the tabs added above. The first tab starts styled as selected;
        // the others start small with the indicator image hidden.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);
            ///拿到自定义view中的图片和文字
            TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            ImageView iv_tab = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
            if (i == 0) {
                tv_tab.setTextSize(16);
                tv_tab.setTextColor(getResources().getColor(R.color.tabtext));
                tv_tab.getPaint().setFakeBoldText(true);
                iv_tab.setVisibility(View.VISIBLE);
            } else {
                tv_tab.setTextSize(14);
                iv_tab.setVisibility(View.GONE);
            }
            tv_tab.setText(title.get(i));
        }


        // A selection change restyles both tabs and, for the newly selected one, switches which
        // controls are visible; reselecting the current tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        GridLayoutManager layoutmanager = new GridLayoutManager(ColorLightSetActivity.this, 4);
        // With a 5 dp divider, each grid cell gets 10 dp above it and 5 dp on each side, so
        // neighbouring cells sit 10 dp apart.
        final int divider = DensityUtils.dp2px(this, 5);
        gridItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = divider * 2;
                outRect.left = divider;
                outRect.right = divider;
            }
        };
        colorTagGridView.addItemDecoration(gridItemDecoration);
        colorTagGridView.setLayoutManager(layoutmanager);
        adapter = new ColorTagAdapter(this, this);
        colorTagGridView.setAdapter(adapter);

        swColorSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean _isChecked) {
                // isPressed is true only for a user touch, so setChecked calls from onNotify send
                // nothing here. Checking sends code 4; unchecking hides the colour panel and sends
                // code 3.
                if (buttonView.isPressed()) {
                    if (_isChecked) {
                        result = 4;
                        setLight(result);
                    } else {
                        colorLl.setVisibility(View.GONE);
                        result = 3;
                        setLight(result);

                    }
                }
            }
        });

        // Each drag updates the stored channel and thumb colour live. Only releasing the bar sends
        // a command, after toHex has re-matched the grid tag to the new colour.
        sbRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // This also fires for setProgress calls from code, which is how updateSbar and
                // onNotify keep sr, sg and sb in step with the bars.
                sr = value;
                redThumb(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                toHex(sr, sg, sb);
                result = 0;
                setLight(result);
            }
        });

        // Same flow as the red bar, for the green channel.
        sbGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                sg = value;
                greenThumb(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                toHex(sr, sg, sb);
                result = 0;
                setLight(result);
            }
        });

        // Same flow as the red bar, for the blue channel.
        sbBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                sb = value;
                blueThumb(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                toHex(sr, sg, sb);
                result = 0;
                setLight(result);
            }
        });

        // Maps the checked button to effect 0 to 3 and sends code 0; rg1.check calls in onNotify
        // also arrive here, and flag stops them from sending.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.rb_1) {
                    effect = 0;//呼吸
                } else if (radioButtonId == R.id.rb_2) {
                    effect = 1;//奔跑
                } else if (radioButtonId == R.id.rb_3) {
                    effect = 2;//波浪
                } else if (radioButtonId == R.id.rb_4) {
                    effect = 3;//静态
                }
                result = 0;
                setLight(result);
            }
        });

        // Maps the checked button to speed 0 to 2 and sends code 0, with the same flag guard when
        // onNotify calls rg2.check.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                if (radioButtonId == R.id.rb_11) {
                    speed = 0;//慢
                } else if (radioButtonId == R.id.rb_22) {
                    speed = 1;//中
                } else if (radioButtonId == R.id.rb_33) {
                    speed = 2;//快
                }
                result = 0;
                setLight(result);
            }
        });


        // The VM is created only after every listener is in place; getLight then requests the
        // stored state, which arrives through onNotify.
        vm = new ColorLightSetVM(this, this);

        getLight();

    }

    /**
     * Below 128 the thumb shows the pure channel at twice the value, so 100 gives blue 200. From
     * 128 up, the other two channels rise by (value - 128) * 2 toward white, so 200 gives rgb(144,
     * 144, 255). The cast requires the thumb drawable to be a GradientDrawable.
     */
    private void blueThumb(int value) {
        if (value < 128) {
            ((GradientDrawable) sbBlue.getThumb()).setColor(Color.rgb(0, 0, value * 2));

        } else {
            ((GradientDrawable) sbBlue.getThumb()).setColor(Color.rgb((value - 128) * 2, (value - 128) * 2, 255));
        }

    }

    /**
     * Same scale as blueThumb for green: 64 gives rgb(0, 128, 0).
     */
    private void greenThumb(int value) {
        if (value < 128) {
            ((GradientDrawable) (sbGreen.getThumb())).setColor(Color.rgb(0, value * 2, 0));
        } else {
            ((GradientDrawable) (sbGreen.getThumb())).setColor(Color.rgb((value - 128) * 2, 255, (value - 128) * 2));
        }
    }

    /**
     * Same scale for red: 255 gives rgb(255, 254, 254).
     */
    private void redThumb(int value) {
        if (value < 128) {
            ((GradientDrawable) (sbRed.getThumb())).setColor(Color.rgb(value * 2, 0, 0));
        } else {
            ((GradientDrawable) (sbRed.getThumb())).setColor(Color.rgb(255, (value - 128) * 2, (value - 128) * 2));
        }

    }

    /**
     * Restyles one tab for its new state. Only a selected tab then swaps the panels and sets
     * isSingle by position: 0 shows the colour grid, 1 shows the seek bars, and 2 hides both,
     * relabels rb_2 and sends code 0.
     */
    private void updateTabView(TabLayout.Tab tab, boolean SELECT) {
        //拿到自定义view中的图片和文字
        TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        ImageView iv_tab = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
        if (SELECT) {
            tv_tab.setTextSize(18);
            tv_tab.setTextColor(getResources().getColor(R.color.tabtext));
            tv_tab.getPaint().setFakeBoldText(true);
            iv_tab.setVisibility(View.VISIBLE);
        } else {
            tv_tab.setTextSize(14);
            tv_tab.setTextColor(getResources().getColor(R.color.grey_66));
            tv_tab.getPaint().setFakeBoldText(false);
            iv_tab.setVisibility(View.GONE);
        }
        if (!SELECT) {//没选中不处理，只有选中才有效
            return;
        }
        if (tab.getPosition() == 0) {//点击的为第一个
            colorTagGridView.setVisibility(View.VISIBLE);
            colorSeekBarLl.setVisibility(View.GONE);
            rb_2.setText("奔跑");
            isSingle = true;
        } else if (tab.getPosition() == 1) {
            colorTagGridView.setVisibility(View.GONE);
            colorSeekBarLl.setVisibility(View.VISIBLE);
            rb_2.setText("奔跑");
            isSingle = true;
        } else if (tab.getPosition() == 2) {
            colorTagGridView.setVisibility(View.GONE);
            colorSeekBarLl.setVisibility(View.GONE);
            rb_2.setText("渐变呼吸");
            isSingle = false;
            // Only the third tab sends a command on selection; the first two just set isSingle
            // back to true and wait for a colour choice.
            result = 0;
            setLight(result);
        }
    }

    /**
     * The set button sends code 1. The back view sends code 2 and finishes 200 ms later, so
     * setLight has already run before the activity closes.
     */
    @OnClick({R.id.color_set_btn, R.id.light_set_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.color_set_btn:
                result = 1;
                setLight(result);
                break;
            case R.id.light_set_back:
                result = 2;
                setLight(result);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(int position, String tag) {
        // A repeat click on the stored selected position is ignored. Otherwise the tag's colour is
        // moved onto the seek bars, whose listeners update sr, sg and sb, and code 0 is sent.
        if (position == selected) {
            return;
        } else {
            selected = position;
            adapter.check(selected);
            toRGB(tag);
            result = 0;
            setLight(result);
        }

    }

    /**
     * Parses a hex colour string, with or without '#', into channels by masking and shifting:
     * "#FF8800" gives red 255, green 136, blue 0. A non-hex string makes parseInt throw
     * NumberFormatException.
     */
    public void toRGB(String value) {
        value = value.replace("#", "");
        int color = Integer.parseInt(value, 16);
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);
        System.out.println("red=" + red + "--green=" + green + "--blue=" + blue);
        updateSbar(red, green, blue);

    }

    /**
     * Joins the channels as lowercase hex without zero padding, so 255, 8, 0 becomes "#ff80", then
     * "#FF80" after upper-casing. The labels in updateTag are compared against this unpadded form.
     */
    public void toHex(int r, int g, int b) {
        String r1 = Integer.toHexString(r);
        String g1 = Integer.toHexString(g);
        String b1 = Integer.toHexString(b);
        System.out.println("#" + r1 + g1 + b1);
        String there_C = "#" + r1 + g1 + b1;
        updateTag(there_C.toUpperCase());

    }

    private void updateSbar(int r, int g, int b) {
        sbRed.setProgress(r);
        sbGreen.setProgress(g);
        sbBlue.setProgress(b);
    }

    /**
     * Marks the grid tag whose label equals the current colour, and only while isSingle is true.
     * hasTagChecked and selected are reset first, so a colour with no matching label leaves both
     * cleared; selected also stays -1 after a match.
     */
    private void updateTag(String value) {
        if (!isSingle) {
            return;
        }
        hasTagChecked = false;
        selected = -1;
        switch (value) {
            case "#FFFFFF":
                hasTagChecked = true;
                adapter.check(0);
                break;
            case "#FF4E0":
                hasTagChecked = true;
                adapter.check(1);
                break;
            case "#FF120":
                hasTagChecked = true;
                adapter.check(2);
                break;
            case "#9D00":
                hasTagChecked = true;
                adapter.check(3);
                break;
            case "#29CC0":
                hasTagChecked = true;
                adapter.check(4);
                break;
            case "#2665FC":
                hasTagChecked = true;
                adapter.check(5);
                break;
            case "#34FEFE":
                hasTagChecked = true;
                adapter.check(6);
                break;
            case "#47055":
                hasTagChecked = true;
                adapter.check(7);
                break;

        }
    }

    /**
     * Every user action comes through here; vm.setLightCMD receives the code with the current
     * colour, effect, speed and isSingle.
     */
    private void setLight(int result) {
        if (flag) {//如果是主动更新UI,就什么都不做
            return;
        }
        vm.setLightCMD(result, sr, sg, sb, effect, speed, isSingle);
    }

    private void getLight() {
        vm.getLight();
    }

    @Override
    public void onNotify(final ColorLightSetVM.UIState state) {
        // Widget work is posted with runOnUiThread, which runs it at once when already on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.getMsg() != null) {
                    // A reply that carries a command is handled by the last result. Codes 0 and 3
                    // stay silent, 4 requests the state again, 1 shows the message, and any other
                    // code returns silently.
                    if (state.getCmd() != null) {//开关返回命令做的提示
                        if (result == 0 || result == 3) {
                            return;
                        } else if (result == 4) {//开关再次获取
                            getLight();
                            return;
                        } else if (result == 1) {
                            ToastUtils.show(ColorLightSetActivity.this, state.getMsg());
                            return;
                        }
                        return;
                    }
                    // A message without a command is shown, and processing continues with any
                    // state in the same UIState.
                    ToastUtils.show(ColorLightSetActivity.this, state.getMsg());
                }
                if (state.getColorLightState() != null) {
                    // flag blocks setLight while the widgets below fire their listeners; it is
                    // cleared at the end so later user actions send commands again.
                    flag = true;
                    ColorLightState colorLightState = state.getColorLightState();
                    effect = colorLightState.getEffect();
                    // isSingle is assigned before toHex runs, so updateTag knows whether to match
                    // tags for this state.
                    isSingle = colorLightState.isSingle();
                    speed = colorLightState.getSpeed();
                    sr = colorLightState.getR();
                    sg = colorLightState.getG();
                    sb = colorLightState.getB();
                    Log.v("test", effect + "," + sr + "," + sg + "," + sb + "," + speed);

                    // A reported result of 3 shows the off layout. offStateUI moves the bars to 0,
                    // and their listeners can overwrite sr, sg and sb with 0 before toHex runs.
                    if (colorLightState.getResult() == 3) {//关闭状态
                        swColorSet.setChecked(false);
                        colorLl.setVisibility(View.GONE);
                        offStateUI();
                        toHex(sr, sg, sb);
                    } else {
                        colorLl.setVisibility(View.VISIBLE);
                        swColorSet.setChecked(true);
                        // toHex runs before the tab choice because it sets hasTagChecked, which
                        // decides between the first and second tab.
                        toHex(sr, sg, sb);
                        if (!isSingle) {
                            // select fires onTabSelected only when the tab changes, so
                            // updateTabView is called again to apply the panel layout even if this
                            // tab was already selected; flag suppresses its setLight call.
                            mTabLayout.getTabAt(2).select();
                            updateTabView(mTabLayout.getTabAt(2), true);
                        } else {
                            if (hasTagChecked) {//单色选中
                                mTabLayout.getTabAt(0).select();
                                updateTabView(mTabLayout.getTabAt(0), true);
                            } else {
                                mTabLayout.getTabAt(1).select();
                                updateTabView(mTabLayout.getTabAt(1), true);
                            }
                        }
                        colorLl.setVisibility(View.VISIBLE);
                        // Progress is set after the tab switch, and each thumb is recoloured
                        // explicitly, because onProgressChanged does not fire when the value is
                        // unchanged.
                        sbGreen.setProgress(sg);
                        greenThumb(sg);
                        sbRed.setProgress(sr);
                        redThumb(sr);
                        sbBlue.setProgress(sb);
                        blueThumb(sb);

                        // Effect values outside 0 to 3 and speed values outside 0 to 2 leave the
                        // radio groups unchanged.
                        if (effect == 0) {
                            rg1.check(R.id.rb_1);
                        } else if (effect == 1) {
                            rg1.check(R.id.rb_2);
                        } else if (effect == 2) {
                            rg1.check(R.id.rb_3);
                        } else if (effect == 3) {
                            rg1.check(R.id.rb_4);
                        }
                        if (speed == 0) {
                            rg2.check(R.id.rb_11);
                        } else if (speed == 1) {
                            rg2.check(R.id.rb_22);
                        } else if (speed == 2) {
                            rg2.check(R.id.rb_33);
                        }
                    }
                    flag = false;
                }
            }
        });
    }

    /**
     * Off layout: static effect, slow speed and all bars at 0.
     */
    private void offStateUI() {
        rg1.check(R.id.rb_4);
        rg2.check(R.id.rb_11);
        sbRed.setProgress(0);
        sbGreen.setProgress(0);
        sbBlue.setProgress(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops notifications from reaching a destroyed activity; the next line
        // drops any pending delayed finish.
        vm.unregister();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back view: it sends code 2, finishes after 200 ms and
        // consumes the event, while other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = 2;
            setLight(result);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
