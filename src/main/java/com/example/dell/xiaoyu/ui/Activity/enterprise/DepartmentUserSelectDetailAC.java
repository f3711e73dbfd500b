/*
 * Shows the department users passed in through the "selecteds" intent extra and lets the user
 * remove them one at a time. Each removal asks for confirmation in a dialog, removes the matching
 * entry from the shared list, updates the count in the title and adds the removed id to sb. Both
 * the back button and the hardware back key return the remaining list and the collected ids as a
 * RESULT_OK result before the screen closes.
 */
package com.example.dell.xiaoyu.ui.Activity.enterprise;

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
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;
import com.example.dell.xiaoyu.ui.Activity.BaseActivity;
import com.example.dell.xiaoyu.ui.adapter.UserSelectedAdapter;
import com.example.dell.xiaoyu.ui.other.FingerDialog;
import com.example.dell.xiaoyu.ui.other.GridItemDecoration;

import java.io.Serializable;
import java.util.List;

public class DepartmentUserSelectDetailAC extends BaseActivity implements UserSelectedAdapter.OnItemClickListener{
    @BindView(R.id.user_department_select_detail_back)
    ImageButton back;
    @BindView(R.id.user_department_select_detail_title)
    TextView title;
    @BindView(R.id.user_department_select_detail_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.user_department_select_detail_bg)
    LinearLayout ll;

    /**
     * This is the list taken from the intent, and removals change it in place.
     */
    private List<DepartmentUsertCode> selecteds;

    private UserSelectedAdapter adapter;

    /**
     * Collects every removed user id, each one followed by a comma: removing "7" and then "9"
     * gives "7,9,".
     */
    private StringBuilder sb = new StringBuilder();

    @Override
    protected int getLayout() {
        return R.layout.department_user_select_detail_ac;
    }

    @Override
    protected void init() {
        // If the extra is missing, selecteds is null and the size() call on the next line throws.
        selecteds = (List<DepartmentUsertCode>) getIntent().getSerializableExtra("selecteds");
        // For a list of 3 users the title reads "已选3人".
        title.setText(String.format("已选%s人", selecteds.size()));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, LinearLayoutManager.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(gridItemDecoration);
        // Passing this as the listener makes the adapter call click(...) when an item is tapped.
        adapter = new UserSelectedAdapter(this, selecteds, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void unInit() {

    }

    /**
     * Only the back id is bound here, so the switch has a single case.
     */
    @OnClick(R.id.user_department_select_detail_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_department_select_detail_back:
                Intent intent = new Intent();
                intent.putExtra("selecteds", (Serializable) selecteds);
                intent.putExtra("indexs", sb.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * The entry to remove is found by matching id, and the index argument is not used.
     */
    @Override
    public void click(int index, final String id) {
        new FingerDialog(this, "提示", "确定移除当前人员吗？", false) {
            @Override
            public void ok() {
                // Stops after the first matching user_id. If nothing matches, nothing is removed,
                // but the id is still added to sb below.
                for (int i = 0; i < selecteds.size(); i++) {
                    if (selecteds.get(i).getUser_id().equals(id)){
                        selecteds.remove(i);
                        break;
                    }
                }

                adapter.update(selecteds);

                sb.append(id).append(",");

                title.setText(String.format("已选%s人", selecteds.size()));
                // When the last user is removed, the list background is hidden.
                if (selecteds.size() == 0){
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
     * A back key press returns the same result as the back button. The event is still passed to
     * super, and other keys go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.putExtra("selecteds", (Serializable) selecteds);
                intent.putExtra("indexs", sb.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
