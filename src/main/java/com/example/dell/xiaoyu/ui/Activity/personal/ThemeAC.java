/*
 * Shows a wallpaper chooser. init reads the saved "theme_id" index from the "gestures"
 * preferences, previews mList at that index and hands the index to a horizontal GalleryAdapter.
 * The adapter reports picks through onSelect, which updates only the preview and the in-memory
 * themeId. Nothing is stored until the theme button is clicked, which writes themeId back under
 * "theme_id", so leaving without clicking keeps the old saved value.
 */
package com.example.dell.xiaoyu.ui.Activity.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.tools.SharedPreferencesHelper;
import com.example.dell.xiaoyu.tools.Titlebar;
import com.example.dell.xiaoyu.tools.ToastUtils;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.GalleryAdapter;

/**
 * 描述：主题壁纸
 */

public class ThemeAC extends BaseActivity implements GalleryAdapter.OnSelectedListener{

    @BindView(R.id.theme_titleBar)
    Titlebar titlebar;
    @BindView(R.id.theme_gallery_viewpager)
    RecyclerView mRecyclerView;
    @BindView(R.id.theme_btn)
    Button themeBtn;
    @BindView(R.id.theme_img)
    ImageView themeImg;

    /**
     * A position in this array is what gets saved as "theme_id", so reordering or removing entries
     * changes which wallpaper an already saved value shows. The personal home shows it too.
     */
    public static final int[] mList = {R.drawable.theme01, R.drawable.theme02, R.drawable.theme03
            , R.drawable.theme04, R.drawable.theme05};//数据源
    private GalleryAdapter mAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Index into mList that is currently previewed. It is replaced by the saved value in init and
     * by each onSelect.
     */
    private int themeId = 0;//默认第一张

    @Override
    protected int getLayout() {
        return R.layout.activity_theme;
    }

    @Override
    protected void unInit() {

    }

    @Override
    protected void init() {
        titlebar.setActivity(this);
        titlebar.setTvTitle("主题壁纸");
        titlebar.setDefaultBackground();
        // The "gestures" file is also where CreateGestureActivity keeps its gesture keys, so
        // "theme_id" shares one store with them.
        sharedPreferencesHelper=new SharedPreferencesHelper(this,"gestures");
        // The stored value is used directly as an array index, so it must stay within 0 to
        // mList.length - 1 (0 to 4 today). With nothing saved it falls back to 0, the first
        // wallpaper.
        themeId = sharedPreferencesHelper.getintSharedPreference("theme_id",0);//默认第一张，刚开始获取的图片ID=0
        themeImg.setImageResource(mList[themeId]);
        Log.v("themeId1",themeId+"");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // This activity fills the first two arguments and implements
        // GalleryAdapter.OnSelectedListener, so onSelect is the path by which picks come back; the
        // saved index goes in as the third argument.
        mAdapter = new GalleryAdapter(this, ThemeAC.this,themeId);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSelect(int themeId) {
        themeImg.setImageResource(mList[themeId]);
        this.themeId=themeId;
        Log.v("themeId2",this.themeId+"");
    }

    @OnClick(R.id.theme_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.theme_btn:
                // Saves the last previewed index: if the saved value is 2 and the user picks 4 and
                // then clicks, 4 is stored; clicking with no pick re-saves 2.
                sharedPreferencesHelper.put("theme_id",themeId);
                ToastUtils.show(this,"设置成功",Toast.LENGTH_SHORT);
                break;
        }
    }
}
