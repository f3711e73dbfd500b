/*
 * Shows a list of app categories, where each row has a title, a flow layout of app tags filled by
 * its own FastAppTagAdapter, and an expand/collapse switch. setData loads the categories and
 * resets every row to collapsed. update and check replace the shared selection list, which each
 * bound row then hands to its tag adapter. A tag tap goes to the OnItemClickLitener with the row
 * index and the tag index, and the tag is marked through the nested adapter only when the listener
 * returns true. The expanded state lives in the toggle array, indexed by adapter position, and is
 * rebuilt on each setData call.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.AppPwdBean;
import com.example.dell.xiaoyu.bean.FastPwdBean;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.ui.listener.OnTagClickListener;
import com.example.dell.xiaoyu.ui.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FastAppTypeAdapter extends RecyclerView.Adapter<FastAppTypeAdapter.MyViewHolder> {

    private Context mContext;
    private List<FastPwdBean.AppTypeInfo> mList = new ArrayList<>();
    private OnItemClickLitener listener;
    /**
     * One expanded flag per category position: true lets the tag area wrap its content, and false
     * clamps it to 220 px; setData allocates the array, so it exists only after the first setData
     * call.
     */
    private boolean[] toggle;
    /**
     * Selected apps shared by all rows; onBindViewHolder forwards this list to every row's tag
     * adapter, but only when it is not empty.
     */
    private List<AppPwdBean.AppPwd> mSelected = new ArrayList<>();

    private HashMap<Integer, Integer> height = new HashMap<Integer, Integer>();

    public FastAppTypeAdapter(Context context, OnItemClickLitener listener) {
        mContext = context;
        this.listener = listener;
    }

    public void setData(List<FastPwdBean.AppTypeInfo> list) {
        if (mList.size() > 0) mList.clear();
        mList.addAll(list);

        toggle = new boolean[mList.size()];
        for (int i = 0; i < toggle.length; i++) {
            toggle[i] = false;
        }
        notifyDataSetChanged();
    }

    public void update(List<AppPwdBean.AppPwd> list) {
        if (mSelected.size() > 0) mSelected.clear();
        mSelected.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Works like update but redraws only the given row; no payload-aware override exists here, so
     * the full onBindViewHolder runs for that row.
     */
    public void check(List<AppPwdBean.AppPwd> list, int position) {
        if (mSelected.size() > 0) mSelected.clear();
        mSelected.addAll(list);
        notifyItemChanged(position, "1");
    }

    @NonNull
    @Override
    public FastAppTypeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_fast_app_type, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv_type.setText(mList.get(position).getType_name());
        holder.item_recyclerview.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position2) {
                //重复点击的拦截
                boolean intercept = listener.onListItemClick(position, position2);
                if (intercept) {
                    holder.adapter.check(position2);
                }
            }
        });
        // Computed once per bind and captured by the switch listener, so a tap uses the fold
        // decision made for the data bound at that moment.
        final boolean fold = ifNeedFold(position);

        holder.ll_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored state is flipped first so the branch below applies the new state; the
                // height changes only when the tags overflow, while the icon and the
                // collapse/expand label always switch.
                toggle[position] = !toggle[position];
                if (toggle[position]) {
                    if (fold) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.item_recyclerview.setLayoutParams(layoutParams);

                    }
                    holder.iv_switch.setImageResource(R.drawable.iv_family_block_off);
                    holder.tv_switch.setText("收起");
                } else {

                    if (fold) {

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) (220)));
                        holder.item_recyclerview.setLayoutParams(layoutParams);
                    }

                    holder.iv_switch.setImageResource(R.drawable.iv_family_block_on);
                    holder.tv_switch.setText("展开");
                }

            }
        });

        // The stored state is re-applied on every bind because holders are recycled; unlike the
        // tap handler, this path clamps the height to 220 px whenever the row is collapsed,
        // whether or not the tags overflow.
        holder.adapter.setData(mList.get(position).getList());
        if (toggle[position]) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.item_recyclerview.setLayoutParams(layoutParams);

            holder.iv_switch.setImageResource(R.drawable.iv_family_block_off);
            holder.tv_switch.setText("收起");
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) (220)));
            holder.item_recyclerview.setLayoutParams(layoutParams);
            holder.iv_switch.setImageResource(R.drawable.iv_family_block_on);
            holder.tv_switch.setText("展开");
        }

        if (mSelected.size() > 0)
            holder.adapter.update(mSelected);


    }

    /**
     * 判断是否需要折叠
     *
     * @param pos 类型
     * @return true需要，false不需要
     */
    private boolean ifNeedFold(int pos) {
        // Estimates the single-line width of the tags by measuring each app name at text size 12,
        // adding 26 dp converted to pixels, and stopping once the running total passes 1140.
        // Example: if every tag adds 300 px, the sum reaches 1200 at the fourth tag and the row
        // folds, while three such tags total 900 and do not. An empty tag list returns false.
        Paint paintText = new Paint();
        paintText.setTextSize(12);
        int lineWidth = 0;
        boolean isFold = false;
        for (int i = 0; i < mList.get(pos).getList().size(); i++) {
            lineWidth += (paintText.measureText(mList.get(pos).getList().get(i).getApp_name()) + DensityUtils.dp2px(mContext, 26));
            if (lineWidth > 1140) {
                isFold = true;
                break;
            }
        }
        return isFold;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickLitener {

        /**
         * Receives the category position and the tag position; returning true makes that row mark
         * the tag through its own tag adapter.
         */
        boolean onListItemClick(int position, int position2);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_switch;
        private TextView tv_type, tv_switch;
        private FlowTagLayout item_recyclerview;
        private LinearLayout ll_switch;
        private FastAppTagAdapter adapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_switch = itemView.findViewById(R.id.iv_fast_app_name_qiehuan);
            tv_type = itemView.findViewById(R.id.tv_fast_app_name);
            tv_switch = itemView.findViewById(R.id.tv_fast_app_name_qiehuan);
            ll_switch = itemView.findViewById(R.id.ll_switch);
            item_recyclerview = itemView.findViewById(R.id.item_fast_app_tag_flow_layout);
            // Each holder keeps one tag adapter for its lifetime; later binds refill it with
            // setData rather than creating a new one.
            adapter = new FastAppTagAdapter(mContext);
            item_recyclerview.setAdapter(adapter);

        }

    }


}
