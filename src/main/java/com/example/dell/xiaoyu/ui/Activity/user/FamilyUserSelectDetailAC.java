/*
 * Shows the family members passed in under the "selecteds" extra, lets the user remove them one at
 * a time after a confirmation dialog, and returns the shortened list as the result. init reads the
 * list and gives it to FamilyUserSelectedAdapter, which calls click when a row asks to be removed.
 * The dialog's ok then edits the shared list, the adapter, the title and sb together. The back
 * button and the hardware back key return the same result: the remaining list under "selecteds"
 * and the removed user ids under "indexs".
 */
package com.example.dell.xiaoyu.ui.Activity.user;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Member;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.FamilyUserSelectedAdapter;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.GridItemDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 家属已选界面
 */
public class FamilyUserSelectDetailAC extends BaseActivity implements FamilyUserSelectedAdapter.OnItemClickListener {

    @BindView(R.id.user_department_select_detail_back)
    ImageButton back;
    @BindView(R.id.user_department_select_detail_title)
    TextView title;
    @BindView(R.id.user_department_select_detail_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.user_department_select_detail_bg)
    LinearLayout ll;
    /**
     * The same list object is handed to the adapter, so removals made here change the data the
     * adapter shows.
     */
    private List<Member> selecteds;
    /**
     * Collects each removed uid followed by a comma; removing "a" and then "b" gives "a,b,", which
     * is returned under "indexs".
     */
    private StringBuilder sb = new StringBuilder();
    private FamilyUserSelectedAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.department_user_select_detail_ac;
    }

    @Override
    protected void init() {
        // The caller must supply a "selecteds" extra, because size() is read straight away; with
        // three members the title reads "已选3人".
        selecteds = (List<Member>) getIntent().getSerializableExtra("selecteds");
        title.setText(String.format("已选%s人",selecteds.size()));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Draws a vertical-list divider between rows using R.drawable.divider.
        GridItemDecoration itemDecoration = new GridItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new FamilyUserSelectedAdapter(this, selecteds, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void unInit() {
    }


    @OnClick(R.id.user_department_select_detail_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.user_department_select_detail_back) {
            Intent intent = new Intent();
            // The cast is needed for putExtra, so the list handed in must be Serializable at
            // runtime.
            intent.putExtra("selecteds", (Serializable) selecteds);
            intent.putExtra("indexs", sb.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 删除item
     */
    @Override
    public void click(final int position, final String uid) {
        new FingerDialog(this, "提示", "确定移除当前人员", false) {
            @Override
            public void ok() {
                // Removes only the first member whose user id equals uid, then stops; each entry
                // scanned must have a non-null user id, because equals is called on it.
                for (int i = 0; i < selecteds.size(); i++) {
                    if (selecteds.get(i).getUser_id().equals(uid)) {
                        selecteds.remove(i);
                        break;
                    }
                }
                // The list is searched by uid, but the adapter is refreshed by the clicked
                // position.
                adapter.update(position);
                // The uid is recorded even if the loop found no matching member.
                sb.append(uid).append(",");
                title.setText(String.format("已选%s人",selecteds.size()));
                // Once the last member is gone, for example after removing the only one of one,
                // the title shows "已选0人" and the ll area is hidden.
                if (selecteds.size() == 0) {
                    ll.setVisibility(View.GONE);
                }
                dismiss();
            }

            @Override
            public void cancel1() {
                super.cancel();
                dismiss();
            }
        }.show();
    }

    /**
     * 点击返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns the same result as the back button, so the removals are reported whichever way
        // the user leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("selecteds", (Serializable) selecteds);
            intent.putExtra("indexs", sb.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
        // The key event is still passed to the superclass after finish.
        return super.onKeyDown(keyCode, event);
    }
}
