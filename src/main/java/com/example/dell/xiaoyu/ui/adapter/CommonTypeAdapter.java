/*
 * Lists item categories, with a normal mode and an edit mode. In edit mode, categories that have a
 * place_code get a tap-to-update handler on their name and a visible delete icon. edit and unEdit
 * flip the mode and send payload "1", so rows take the partial path in the three-argument
 * onBindViewHolder. That path refreshes only the name's click handling and the delete icon's
 * visibility. A full bind sets the text and all listeners.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.FamilyItemType;

import java.util.ArrayList;
import java.util.List;

public class CommonTypeAdapter extends RecyclerView.Adapter<CommonTypeAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<FamilyItemType> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    private String typeId;
    /**
     * Edit mode. Both bind paths read it, and only edit and unEdit change it.
     */
    private boolean flag=false;

    public CommonTypeAdapter(Context context, OnItemClickLitener mOnItemClickLitener){
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        this.mOnItemClickLitener=mOnItemClickLitener;
    }
    /**
     * Replaces every category and redraws all rows. The payload is empty, so the full bind runs.
     */
    public void update(List<FamilyItemType> list){
        if(mDatas.size()>0){
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * The non-null payload makes RecyclerView call the payload overload for each row, so only the
     * edit controls change and the text is left as it is.
     */
    public void edit(){
        flag=true;
        notifyItemRangeChanged(0,mDatas.size(),"1");   //用于局部更新，payloads字段不为空

    }
    public void unEdit(){
        flag=false;
        notifyItemRangeChanged(0,mDatas.size(),"1");
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_article_type,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, List payloads) {
        // An empty payload list means a normal change, so the full bind runs.
        if (payloads.isEmpty()) {
            //布局全局更新，会调用onBindViewHolder(holder,position)
            onBindViewHolder(holder, position);
        } else {
            //payloads中存有用于更新的数据，这里取出，用来判断如何更新
            if (payloads.get(0).toString().equals("1")) {
                // setOnClickListener also makes the view clickable, even with null.
                // setClickable(false) is what lets taps on the name fall through to the row's
                // click listener.
                holder.tv.setOnClickListener(null);
                holder.tv.setClickable(false);
                if (flag) {
                    // Only categories with a non-empty place_code become editable. The others stay
                    // plain and keep the delete icon hidden, even in edit mode.
                    if (!TextUtils.isEmpty(mDatas.get(position).getPlace_code())) {
                        holder.tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnItemClickLitener != null) {
                                    mOnItemClickLitener.onItemUpdate(position);
                                }
                            }
                        });
                        holder.iv_del.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_del.setVisibility(View.GONE);
                    }
                } else {
                    holder.iv_del.setVisibility(View.GONE);
                }
            }

        }
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tv.setText(mDatas.get(position).getContent());

        // This list always hides the check mark and the update label.
        holder.iv_gou.setVisibility(View.GONE);
        holder.tv_update.setVisibility(View.GONE);
        holder.tv.setOnClickListener(null);
        holder.tv.setClickable(false);
        // Same rules as the payload branch; change both together.
        if (flag) {
            if (!TextUtils.isEmpty(mDatas.get(position).getPlace_code())) {
                holder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemUpdate(position);
                        }
                    }
                });
                holder.iv_del.setVisibility(View.VISIBLE);
            } else {
                holder.iv_del.setVisibility(View.GONE);
            }
        } else {
            holder.iv_del.setVisibility(View.GONE);
        }

        //删除类别
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached on every full bind, but the icon only shows in edit
                // mode for rows with a place_code. It reports the position captured at bind time.
                if(mOnItemClickLitener!=null)
                    mOnItemClickLitener.onItemDel(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps reach here when they land outside the name, or on the name while it is
                // not clickable.
                if(mOnItemClickLitener!=null){
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * onItemClick is for row taps, onItemDel for delete-icon taps, and onItemUpdate for taps on
     * the name in edit mode.
     */
    public interface OnItemClickLitener{
        void onItemClick(int position);
        void onItemDel(int postion);
        void onItemUpdate(int postion);
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv;
        TextView tv_update;
        ImageView iv_gou;
        ImageView iv_del;

        public MyViewHolder(View itemView){
            super(itemView);
            tv=itemView.findViewById(R.id.item_article_type_name);
            tv_update=itemView.findViewById(R.id.item_article_type_update);
            iv_gou=itemView.findViewById(R.id.img_item_article_type_gou);
            iv_del=itemView.findViewById(R.id.img_item_article_type_del);
        }
    }



}
