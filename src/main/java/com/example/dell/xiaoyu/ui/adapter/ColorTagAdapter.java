/*
 * Shows a fixed grid of eight colour swatches and highlights the swatch whose index was last
 * passed to check. A tap reports the index and its hex colour string to the listener. The tap does
 * not move the highlight itself; the caller must call check to do that.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.dell.xiaoyu.R;

public class ColorTagAdapter extends RecyclerView.Adapter<ColorTagAdapter.MyViewHolder> {

    /**
     * res holds the normal swatch for each index and res2 holds the highlighted swatch for the
     * same index. Together with color, all three arrays must stay the same length, because
     * getItemCount uses res.length and binding indexes all three arrays by position.
     */
    private int[] res = {R.drawable.oval_white, R.drawable.oval_yellow, R.drawable.oval_orange, R.drawable.oval_red,
            R.drawable.oval_green, R.drawable.oval_blue, R.drawable.oval_sky, R.drawable.oval_purple};
    private int[] res2 = {R.drawable.oval_white2, R.drawable.oval_yellow2, R.drawable.oval_orange2, R.drawable.oval_red2,
            R.drawable.oval_green2, R.drawable.oval_blue2, R.drawable.oval_sky2, R.drawable.oval_purple2};
    /**
     * The hex string passed to the listener for the swatch at the same index.
     */
    private String[] color = {"#FFFFFF", "#FF4E00", "#FF1200", "#9D0000", "#29CC00", "#2665FC", "#34FEFE", "#470055"};
    private Context mContext;
    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * -1 matches no position, so no swatch is highlighted until check is called.
     */
    private int selected=-1;

    public ColorTagAdapter(Context contenxt,OnItemClickLitener mOnItemClickLitener){
        mContext=contenxt;
        this.mOnItemClickLitener=mOnItemClickLitener;
        inflater=LayoutInflater.from(mContext);

    }
    /**
     * Redraws every swatch. For example, check(3) makes position 3 show res2[3] and all the others
     * show res.
     */
    public void check(int selected){
        this.selected=selected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.grid_color_tag_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if(selected==position){
            holder.iv.setImageResource(res2[position]);
        }else {
            holder.iv.setImageResource(res[position]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position and color[position] only; the highlight stays where it was
                // until check is called.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(position,color[position]);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return res.length;
    }

    public interface OnItemClickLitener{
        void onItemClick(int position,String s);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView iv;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv=itemView.findViewById(R.id.color_tag);
        }
    }
}
