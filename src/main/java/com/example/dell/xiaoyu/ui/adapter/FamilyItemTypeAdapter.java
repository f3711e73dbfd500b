/*
 * A RecyclerView adapter lists FamilyItemType rows and switches every row between a normal mode
 * and an edit mode through the flag field. In normal mode a row shows a switch whose state mirrors
 * getEnable()==1, and clicking the row reports its position. In edit mode every row shows a drag
 * handle. Rows with a non-empty place code also show a selection mark and an update control.
 * edit() and unEdit() flip the mode and send the payload "1", which the three-argument
 * onBindViewHolder handles by refreshing only visibility and check state. Text and listeners are
 * set only by the full bind.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.FamilyItemType;

import java.util.ArrayList;
import java.util.List;

public class FamilyItemTypeAdapter extends RecyclerView.Adapter<FamilyItemTypeAdapter.MyViewHolder> {
    /**
     * Owned by the adapter; update copies the caller's elements into it rather than keeping the
     * caller's list.
     */
    private List<FamilyItemType> mDatas=new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    /**
     * Edit-mode switch, set only by edit() and unEdit(); both bind paths read it to choose which
     * controls a row shows.
     */
    private boolean flag=false;
    private boolean flag2= false;
    private StartDragListener dragListener;
    private String typeId;
    /**
     * Must be set before the user long-presses a drag handle, because that handler calls this
     * listener without a null check.
     */
    public void setDragListener(StartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public FamilyItemTypeAdapter(Context context,OnItemClickLitener onItemClickLitener) {
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        mOnItemClickLitener=onItemClickLitener;
    }
    /**
     * onItemClick comes from the selection mark in any mode and from the row in normal mode;
     * onItemLongClick comes from a user toggle of the switch and carries its new state;
     * onItemUpdate comes from the update control.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);

        void onItemLongClick(int position,boolean b);

        void onItemUpdate(int position);
    }
    public interface StartDragListener {
        //定义抽象方法
        void startDragItem(RecyclerView.ViewHolder viewHolder);

    }


    /**
     * Replaces the whole list. An empty input leaves the list empty, and notifyDataSetChanged
     * forces a full bind of every row.
     */
    public void update(List<FamilyItemType> data) {
        if (mDatas.size() > 0) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();

    }
    /**
     * Enters edit mode with no row selected, then refreshes all rows through the payload path.
     */
    public void edit() {
        flag = true;
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setSelected(false);
        }
        notifyItemRangeChanged(0, mDatas.size(), "1");
    }
    /**
     * Leaves selections as they are; they stay hidden until edit() clears them again.
     */
    public void unEdit() {
        flag = false;
        notifyItemRangeChanged(0, mDatas.size(), "1");
    }

    /**
     * Keeps at most one row selected. With rows 0 to 3 and row 1 selected, checked(3) clears row
     * 1, then marks row 3; calling checked(3) again unselects it, leaving none selected. The early
     * break is enough because this method never leaves two rows selected.
     */
    public void checked(int position) {
        if (!mDatas.get(position).isSelected()) {
            int size = mDatas.size();
            for (int i = 0; i < size; i++) {
                if (mDatas.get(i).isSelected()) {
                    mDatas.get(i).setSelected(false);
                    break;
                }
            }
            mDatas.get(position).setSelected(true);
        } else {
            mDatas.get(position).setSelected(false);
        }
        notifyItemRangeChanged(0, mDatas.size(), "1");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_family_article_type,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payload) {
        if (payload.isEmpty()) {
            //不是创建  走 onBindViewHolder(@NonNull MyViewHolder holder, final int position)
            onBindViewHolder(holder, position);
            return;
        }
        String payString = payload.get(0).toString();
        if (payString.equals("1")) {
            // Three layouts: edit mode without a place code shows only the drag handle; edit mode
            // with a place code adds the selection mark and update control; normal mode shows only
            // the switch.
            if (flag && TextUtils.isEmpty(mDatas.get(position).getPlace_code())) {
                holder.iv_gou.setVisibility(View.GONE);
                holder.tv_update.setVisibility(View.GONE);

                holder.iv_drag.setVisibility(View.VISIBLE);
                holder.sw_hide.setVisibility(View.GONE);

            } else if (flag && !TextUtils.isEmpty(mDatas.get(position).getPlace_code())) {

                holder.iv_gou.setVisibility(View.VISIBLE);
                if (mDatas.get(position).isSelected()) {
                    holder.iv_gou.setBackgroundResource(R.drawable.reg_checked);
                } else {
                    holder.iv_gou.setBackgroundResource(R.drawable.reg_unchecked);
                }
                holder.tv_update.setVisibility(View.VISIBLE);

                holder.iv_drag.setVisibility(View.VISIBLE);
                holder.sw_hide.setVisibility(View.GONE);

            } else if (!flag) {
                holder.iv_gou.setVisibility(View.GONE);
                holder.tv_update.setVisibility(View.GONE);

                holder.iv_drag.setVisibility(View.GONE);
                holder.sw_hide.setVisibility(View.VISIBLE);
                // The switch's listener stays attached here, but it ignores this call because it
                // fires only when the switch is pressed.
                if (mDatas.get(position).getEnable()==1) {
                    holder.sw_hide.setChecked(true);
                }else{
                    holder.sw_hide.setChecked(false);
                }
            }
        }
    }

    /**
     * The full bind sets the text and every listener. Each listener reports the position passed to
     * this call.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv.setText(mDatas.get(position).getContent());
        holder.iv_drag.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed after the drag has been
                // started.
                dragListener.startDragItem(holder);
                return false;
            }
        });

        holder.iv_gou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener!=null){
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });
        if (flag&&TextUtils.isEmpty(mDatas.get(position).getPlace_code())) {
            holder.iv_gou.setVisibility(View.GONE);
            holder.tv_update.setVisibility(View.GONE);

            holder.iv_drag.setVisibility(View.VISIBLE);
            holder.sw_hide.setVisibility(View.GONE);

        } else if (flag&&!TextUtils.isEmpty(mDatas.get(position).getPlace_code())){

            holder.iv_gou.setVisibility(View.VISIBLE);
            if (mDatas.get(position).isSelected()) {
                holder.iv_gou.setBackgroundResource(R.drawable.reg_checked);
            } else {
                holder.iv_gou.setBackgroundResource(R.drawable.reg_unchecked);
            }
            holder.tv_update.setVisibility(View.VISIBLE);

            holder.iv_drag.setVisibility(View.VISIBLE);
            holder.sw_hide.setVisibility(View.GONE);

        }else if (!flag){
            holder.iv_gou.setVisibility(View.GONE);
            holder.tv_update.setVisibility(View.GONE);

            holder.iv_drag.setVisibility(View.GONE);
            holder.sw_hide.setVisibility(View.VISIBLE);
            // The row click listener is attached only in normal mode. It re-checks flag because a
            // payload refresh after edit() keeps this listener on the view, so a click in edit
            // mode must still be ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!flag&&mOnItemClickLitener!=null){
                        mOnItemClickLitener.onItemClick(position);
                    }
                }
            });
            if (mDatas.get(position).getEnable()==1) {
                holder.sw_hide.setChecked(true);
            }else{
                holder.sw_hide.setChecked(false);
            }
        }

        holder.sw_hide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates a user toggle from the setChecked calls made while binding,
                // so rebinding a row never reports a change.
                if (buttonView.isPressed()) {
                    if (mOnItemClickLitener!=null){
                        mOnItemClickLitener.onItemLongClick(position,isChecked);
                    }
                }

            }
        });
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener!=null){
                    mOnItemClickLitener.onItemUpdate(position);
                }
            }
        });

    }
    /**
     * Highlights the row whose id equals typeId with a green background and white text; the other
     * rows, or every row when typeId is null, get the default background and text colour.
     */
    private void changeStyle(MyViewHolder holder,int position) {
        if (typeId!=null&&typeId.equals(mDatas.get(position).getId())) {
            holder.ll.setBackgroundResource(R.drawable.corner_bg_green);
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_update.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.ll.setBackgroundResource(R.drawable.corners_bg);
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.textcolor));
            holder.tv_update.setTextColor(mContext.getResources().getColor(R.color.textcolor));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binds skip the findViewById
     * lookups.
     */
    class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView tv;
        TextView tv_update;
        ImageView iv_gou;
        LinearLayout ll;
        ImageView iv_drag;
        Switch sw_hide;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.item_article_type_name);
            tv_update=itemView.findViewById(R.id.item_article_type_update);
            iv_gou=itemView.findViewById(R.id.img_item_article_type_gou);
            ll=itemView.findViewById(R.id.item_article_ll);
            iv_drag=itemView.findViewById(R.id.img_item_article_type_drag);
            sw_hide=itemView.findViewById(R.id.sw_hide);
        }
    }
}
