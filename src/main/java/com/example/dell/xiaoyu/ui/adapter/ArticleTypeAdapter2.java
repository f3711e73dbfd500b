/*
 * Lists FamilyItemType entries as text labels in a RecyclerView and highlights one selected
 * position with a different background. The host fills the data through setData or update, picks
 * the highlight with setSelectedPosition, and receives clicks through a MyItemClickListener
 * registered with setOnItemClickListener.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.FamilyItemType;
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ArticleTypeAdapter2 extends RecyclerView.Adapter<ArticleTypeAdapter2.ViewHolder> {

    private MyItemClickListener myItemClickListener;
    private Context context;
    private List<FamilyItemType> mDatas=new ArrayList<>();
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition=-1;//选中的位置


    /**
     * Keeps the given list object itself and does not notify. Later update calls then clear and
     * refill that same object, and the caller must trigger a refresh.
     */
    public void setData(List<FamilyItemType> list){
        mDatas=list;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // A full rebind is used because both the old and the new highlighted rows change.
        notifyDataSetChanged();
    }

    public void update(List<FamilyItemType> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        this.notifyDataSetChanged();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_type2,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (selectedPosition == position) {
            holder.mTextView.setBackgroundResource(R.drawable.article_type_item_selected_bg);
        } else {
            holder.mTextView.setBackgroundResource(R.drawable.article_type_item_bg);
        }
        holder.mTextView.setText(mDatas.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.myItemClickListener=listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ViewHolder(View view){
            super(view);
            mTextView=(TextView)view.findViewById(R.id.tv_article_name);
            // The listener is set once per holder and reads the holder's position at click time,
            // so it stays correct after the view is recycled.
            view.setOnClickListener(v->{
                if(myItemClickListener!=null){
                    myItemClickListener.onItemClick(v,getPosition());
                }
            });
        }
    }
}
