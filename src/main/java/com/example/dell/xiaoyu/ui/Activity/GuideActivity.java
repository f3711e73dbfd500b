/*
 * Runs a three-image intro pager. A PagerAdapter builds one full-size ImageView per drawable in
 * PAGES. Each page change calls showPage, which lights the matching indicator dot and shows
 * btnGoto only on the last page. init calls showPage(0) once itself so the first page's state is
 * set before any swipe. onViewClicked opens the sign-in screen and finishes this one.
 */
package com.example.dell.xiaoyu.ui.Activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.Login.MainActivity;

/**
 * Guide pages shown once after the user protocol is accepted; the button on the last page leads on
 * to sign in.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Order here is page order; the array length sets the adapter's count, and its last index
     * decides where btnGoto appears.
     */
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.point1)
    ImageView point1;
    @BindView(R.id.point2)
    ImageView point2;
    @BindView(R.id.point3)
    ImageView point3;
    @BindView(R.id.btn_goto)
    Button btnGoto;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page is matched to its key by identity, because instantiateItem returns the
                // ImageView itself as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made per instantiation; ViewPager keeps only pages near the
                // current one and destroyItem removes the rest, so a page is rebuilt when swiped
                // back to.
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // onPageSelected does not fire for the initial page, so dots and button are set by hand
        // here.
        showPage(0);
    }

    private void showPage(int position) {
        // Holds exactly three dots to match the three drawables; a fourth page would get no dot.
        // Dot i is selected when i equals position: position 2 lights point3 and, since 2 ==
        // PAGES.length - 1, shows btnGoto.
        ImageView[] points = {point1, point2, point3};
        for (int i = 0; i < points.length; i++) {
            points[i].setImageResource(i == position ? R.drawable.guide_point_selected : R.drawable.guide_point_unselected);
        }
        btnGoto.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the guide off the back stack, so Back from sign-in does not return here.
        finish();
    }

    @Override
    protected void unInit() {
    }
}
