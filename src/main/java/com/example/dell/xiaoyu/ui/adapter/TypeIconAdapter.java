/*
 * Shows a fixed grid of ten type icons and keeps track of which one is ticked. The constructor
 * turns the optional position string into an index, and init() marks that index as selected.
 * checked() toggles a position under single-selection rules and then rebinds every cell.
 * onBindViewHolder paints each cell from the shared isSelected map. Taps are only reported to
 * OnItemClickLitener, so the caller decides whether to call checked().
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

import com.example.dell.xiaoyu.R;

import java.util.HashMap;

public class TypeIconAdapter extends RecyclerView.Adapter<TypeIconAdapter.MyViewHolder> {
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Keyed by index into res. init() writes one entry per icon, so get() returns a value for any
     * valid position; checked() and onBindViewHolder unbox that value directly.
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>(); //是否选中
    private int icon;

    /**
     * Index 0 is the default icon. The array length sets both the item count and the valid
     * selection range, 0–9.
     */
    private int[] res = {R.drawable.iv_default_type, R.drawable.type_1, R.drawable.type_2
        , R.drawable.type_3, R.drawable.type_4, R.drawable.type_5
        , R.drawable.type_6, R.drawable.type_7, R.drawable.type_8
        , R.drawable.type_9};
    public TypeIconAdapter(Context mContext, OnItemClickLitener mOnItemClickLitener, String position) {
        this.mContext = mContext;
        this.mOnItemClickLitener = mOnItemClickLitener;
        // An empty or null string selects index 0, and a non-numeric string makes Integer.parseInt
        // throw. A number outside 0–9 leaves every entry false, so nothing is ticked.
        if (TextUtils.isEmpty(position)){
            icon = 0;
        }else {
            icon = Integer.parseInt(position);
        }
        init();
    }

    /**
     * Marks every icon unselected but does not refresh the list, so the caller must call a notify
     * method afterwards, as checked() does.
     */
    public void clearInit(){
        for (int i = 0; i<res.length; i++){
            isSelected.put(i,false);
        }
    }

    private void init() {
        for (int i = 0; i<res.length; i++){
            if (icon ==  i){
                isSelected.put(i,true);
            }else {
                isSelected.put(i,false);
            }
        }
    }

    /**
     * Tapping an unselected icon clears the others and selects it: with 3 selected, checked(5)
     * leaves only 5 ticked. Tapping the selected icon unticks it and leaves none selected.
     */
    public void checked(int position){
        if (!isSelected.get(position)){
            clearInit();
            isSelected.put(position,true);
        }else {
            isSelected.put(position,false);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon ,gou;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.item_type_icon);
            gou = view.findViewById(R.id.img_item_article_type_gou);
        }
    }

    public interface OnItemClickLitener{
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_icon,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        myViewHolder.icon.setImageResource(res[i]);
        //点击时如果设置了回调则通知
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null){
                    // Reports the adapter position i captured when this cell was bound.
                    mOnItemClickLitener.onItemClick(i);
                }
            }
        });

        if (isSelected != null){
            // Each branch sets both backgrounds, so a recycled holder never keeps the previous
            // cell's look.
            if (isSelected.get(i)){
                myViewHolder.gou.setBackgroundResource(R.drawable.reg_checked);
                myViewHolder.icon.setBackgroundResource(R.color.gray_d8);
            }else {
                myViewHolder.gou.setBackgroundResource(R.drawable.reg_unchecked);
                myViewHolder.icon.setBackgroundResource(R.color.grey_e8);
            }
        }

    }


    @Override
    public int getItemCount() {
        return res.length;
    }


}
