/*
 * Shows user rows of name and avatar from a list of maps, dimming the avatar of expired entries
 * and, when the global Constant.model_name is "Y05", showing a label on every row except the
 * first. addItem appends to the list and inserts only the new rows. Taps hand the row's whole map
 * to OnItemClickLitener. Binding reads the keys "user_name", "user_img", "expired" and, under Y05,
 * "Itemtext".
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.other.Constant;

import java.util.ArrayList;
import java.util.HashMap;

public class TextSimpleAdapter2 extends RecyclerView.Adapter<TextSimpleAdapter2.MyViewHolder> {
    private ArrayList<HashMap<String, Object>> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;


    /**
     * The callback receives the tapped row's map itself rather than its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(HashMap<String, Object> mapItem);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be set before rows bind, because the tap handler is attached during binding; rows
     * already bound get it only when they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The adapter keeps the caller's list, so addItem later grows that same list.
     */
    public TextSimpleAdapter2(Context context, ArrayList<HashMap<String, Object>> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends to the adapter's own list and inserts only the new tail. For example, 5 existing
     * rows plus 3 added give start 5 and count 3.
     */
    public void addItem(ArrayList<HashMap<String, Object>> data) {
        mDatas.addAll(data);

        notifyItemRangeInserted(mDatas.size() - data.size(), data.size());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv.setText((String) mDatas.get(position).get("user_name"));
        if (mDatas.get(position).get("user_img") == null) {
            // A load still pending for the row this holder showed before must not land here.
            Glide.with(mContext).clear(holder.show);
            holder.show.setImageResource(R.drawable.ic_default_avatar);
        } else {
            // No memory or disk cache is used, so each bind fetches the avatar again. The
            // placeholder shows until the drawable arrives; loading into the view itself drops
            // the holder's earlier load.
            Glide.with(mContext).load(mDatas.get(position).get("user_img"))
                    .apply(new RequestOptions().skipMemoryCacheOf(true).
                            apply(new RequestOptions().diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .placeholder(R.drawable.ic_default_avatar))
                    .into(holder.show);
        }

        // "expired" must be present. A value whose text is "0" keeps the avatar fully opaque, and
        // any other value dims it.
        if (mDatas.get(position).get("expired").toString().equals("0")) {
            holder.show.setAlpha(1f);
        } else {
            holder.show.setAlpha(0.6f); //设置图片透明度，取值为0.0~1.0，0.0是全透明，1.0是不透明
        }

        // tv2 is changed only under model Y05; under any other model its text and visibility are
        // left as they were. The first row hides the label, and every other row shows "解密" when
        // Itemtext equals that text, otherwise "登录".
        if (Constant.model_name.equals("Y05")) {
            if (position == 0) {
                holder.tv2.setVisibility(View.GONE);
            } else {
                holder.tv2.setVisibility(View.VISIBLE);
            }
            if (mDatas.get(position).get("Itemtext").toString().equals("解密")) {
                holder.tv2.setText("解密");
            } else {
                holder.tv2.setText("登录");
            }
        }

        // The handler captures the bind-time position. addItem only appends at the end, so rows
        // already bound keep their positions.
        if (mOnItemClickLitener != null) {
            holder.show_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(mDatas.get(position));
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses item_single_textview2 and holds a name, a label, the avatar and a tappable
        // container.
        View view = mInflater.inflate(R.layout.item_single_textview2,
                parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv, tv2;
        RelativeLayout show_item;
        ImageView show;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.id_tv2);
            tv2 = (TextView) view.findViewById(R.id.show1);
            show_item = (RelativeLayout) view.findViewById(R.id.show_item2);
            show = (ImageView) view.findViewById(R.id.show2);
        }
    }

}
