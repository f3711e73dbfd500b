/*
 * Lists users as rows showing a name, an avatar, an optional department and a role or access-time
 * summary. setData copies the caller's list, may drop a leading master-admin row for the Y05
 * model, and refreshes. onBindViewHolder then reads string fields from each row map to decide what
 * is visible. Two StringBuilder fields are shared by every bind and are reset after each use, so
 * binding must stay on one thread. Row taps go to the listener only if it was set before the row
 * was bound.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.other.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserManagerAdapter extends RecyclerView.Adapter<UserManagerAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the adapter's own copy of the rows, so removing the first entry in setData leaves the
     * caller's list untouched.
     */
    private List<HashMap<String, String>> mDatas = new ArrayList<>();
    /**
     * The two-character prefix stays in place between binds; after each use the buffer is cut back
     * to it with delete(2, …).
     */
    private StringBuilder sb = new StringBuilder("每周");
    /**
     * Used as scratch space for the time-range text and emptied after each use.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    public interface OnItemClickLitener {
        void onItemClick(HashMap<String,String> hashMap);
    }

    private OnItemClickLitener mOnItemClickLitener;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public UserManagerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public void setData(List<HashMap<String, String>> mData) {
        if (mDatas.size() > 0) {
            mDatas.clear();
        }
        mDatas.addAll(mData);
        // Only the first row is checked, and only when the model is Y05. A master-admin row at any
        // other index is kept.
        if (Constant.model_name.equals("Y05") && !mDatas.isEmpty()){
            if (mDatas.get(0).get("Itemtext").equals("主管理员")){
                mDatas.remove(0);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView show;
        TextView type;
        TextView department ;
        LinearLayout single_right,multi_right;
        TextView l1,l2,l3,tv_master,tv_master2;
        LinearLayout show_item;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.id_tv);
            show_item = itemView.findViewById(R.id.show_item);
            show = itemView.findViewById(R.id.show);
            type = itemView.findViewById(R.id.Itemtext);
            department = itemView.findViewById(R.id.id_department_tv);
            single_right = itemView.findViewById(R.id.item_single_right);
            multi_right = itemView.findViewById(R.id.item_multi_right);
            l1 = itemView.findViewById(R.id.line_one);
            l2 = itemView.findViewById(R.id.line_two);
            l3 = itemView.findViewById(R.id.line_three);
            tv_master = itemView.findViewById(R.id.id_master);
            tv_master2 = itemView.findViewById(R.id.id_master2);
        }


    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // Every row map must hold expired, isY05, Itemtext and user_type, because equals is called
        // on their values. weekly_setup, begin_time and end_time are also needed for the
        // time-limited types.
        myViewHolder.tv.setText(mDatas.get(position).get("user_name"));
        // Turns off both the memory cache and the disk cache, so the avatar is loaded again on
        // every bind; the placeholder shows until it arrives.
        RequestOptions options = RequestOptions.skipMemoryCacheOf(true)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            .placeholder(R.drawable.ic_default_avatar);
        Glide.with(mContext).load(mDatas.get(position).get("user_img")).apply(options).into(myViewHolder.show);
        // Expired users get a dimmed avatar. The else branch restores full opacity on recycled
        // holders.
        if (mDatas.get(position).get("expired").equals("1")){
            myViewHolder.show.setAlpha(0.6f);
        }else {
            myViewHolder.show.setAlpha(1.0f);
        }

        // In the Y05 layout both right-hand panels are hidden and only the second master label can
        // appear.
        if (mDatas.get(position).get("isY05").equals("1")){
            myViewHolder.multi_right.setVisibility(View.GONE);
            myViewHolder.single_right.setVisibility(View.GONE);
            if (mDatas.get(position).get("Itemtext").equals("主管理员")){
                myViewHolder.tv_master2.setVisibility(View.VISIBLE);
                myViewHolder.tv_master2.setText("管理员");
            }else {
                myViewHolder.tv_master2.setVisibility(View.GONE);
            }
        }else {
            myViewHolder.multi_right.setVisibility(View.GONE);
            myViewHolder.single_right.setVisibility(View.VISIBLE);
            // The master admin always shows as unlimited, whatever its user_type.
            if (mDatas.get(position).get("Itemtext").equals("主管理员")){
                myViewHolder.tv_master.setVisibility(View.VISIBLE);
                myViewHolder.tv_master.setText("管理员");
                myViewHolder.l1.setText("无限制");
                myViewHolder.l2.setVisibility(View.GONE);
                myViewHolder.l3.setVisibility(View.GONE);

            }else {
                myViewHolder.tv_master.setVisibility(View.GONE);
                if (mDatas.get(position).get("Itemtext").equals("管理员")){
                    myViewHolder.tv_master.setVisibility(View.VISIBLE);
                    myViewHolder.tv_master.setText("管理员");
                }
                // User types 1 and 11 mean unlimited access, 2 means a weekly schedule, and any
                // other value falls through to a one-off date range.
                if (mDatas.get(position).get("user_type").equals("1") || mDatas.get(position).get("user_type").equals("11")) {
                    myViewHolder.l1.setText("无限制");
                    myViewHolder.l2.setVisibility(View.GONE);
                    myViewHolder.l3.setVisibility(View.GONE);
                } else if (mDatas.get(position).get("user_type").equals("2")) {
                    myViewHolder.l1.setText("经常");
                    myViewHolder.l2.setVisibility(View.VISIBLE);
                    myViewHolder.l3.setVisibility(View.VISIBLE);
                    //处理重复时间
                    String week = String.format("%07d", Integer.valueOf(Integer.parseInt(mDatas.get(position).get("weekly_setup"))));
                    // Starts at 1 so that Sunday, at index 0, is appended last, after Saturday.
                    for (int i = 1; i < week.length(); i++) {
                        if (week.charAt(i) == '1') {
                            switch (i) {
                                case 1:
                                    sb.append("一、");
                                    break;
                                case 2:
                                    sb.append("二、");
                                    break;
                                case 3:
                                    sb.append("三、");
                                    break;
                                case 4:
                                    sb.append("四、");
                                    break;
                                case 5:
                                    sb.append("五、");
                                    break;
                                case 6:
                                    sb.append("六、");
                                    break;
                            }
                        }
                    }
                    if (week.charAt(0) == '1') {
                        sb.append("日、");
                    }
                    // Drops the trailing 、 separator, turning 每周四、五、 into 每周四、五.
                    myViewHolder.l2.setText(sb.toString().substring(0, sb.toString().length() - 1));
                    sb.delete(2, sb.toString().length());
                    // Characters 11–15 are the HH:mm part of a timestamp laid out as yyyy-MM-dd
                    // HH:mm:ss, so the line reads like 08:00-18:00.
                    stringBuilder.append(mDatas.get(position).get("begin_time").substring(11, 16)).append("-").append(mDatas.get(position).get("end_time").substring(11, 16));
                    myViewHolder.l3.setText(stringBuilder.toString());
                    stringBuilder.delete(0, stringBuilder.toString().length());
                } else {
                    myViewHolder.l1.setText("临时");
                    myViewHolder.l2.setVisibility(View.VISIBLE);
                    myViewHolder.l3.setVisibility(View.VISIBLE);
                    // Characters 0–15 keep the date plus HH:mm; the end time goes on the next
                    // line, prefixed with 至.
                    myViewHolder.l2.setText(mDatas.get(position).get("begin_time").substring(0, 16));
                    stringBuilder.append("至").append(mDatas.get(position).get("end_time").substring(0, 16));
                    myViewHolder.l3.setText(stringBuilder.toString());
                    stringBuilder.delete(0, stringBuilder.toString().length());
                }
            }
        }

        // A null or empty department name hides the field, so recycled rows do not show a stale
        // department.
        if (!TextUtils.isEmpty(mDatas.get(position).get("departmentName"))){
            myViewHolder.department.setVisibility(View.VISIBLE);
            myViewHolder.department.setText(mDatas.get(position).get("departmentName"));
        }else {
            myViewHolder.department.setVisibility(View.GONE);
        }

        // The listener is checked at bind time, so a listener set later only reaches rows bound
        // after that. The map passed on is the live row, not a copy.
        if (mOnItemClickLitener != null) {
            myViewHolder.show_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(mDatas.get(position));
                }
            });
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View arg1 = this.mInflater.inflate(R.layout.item_single_textview, parent, false);

        MyViewHolder holder = new MyViewHolder(arg1);
        return holder;
    }
}
