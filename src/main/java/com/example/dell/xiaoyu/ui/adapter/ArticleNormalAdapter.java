/*
 * Shows a list of Article rows in a RecyclerView, each with a rounded-corner image, name, time,
 * quantity, location and overdue state, plus an optional check mark per row for selection mode.
 * The rows are replaced through update, update2, remind or search, or extended through add, and
 * each of these rebinds every row. Selection state lives in isSelected, keyed by row index, and
 * flag switches the check marks on. edit, unEdit, checked and checkedAll notify with the payload
 * "1", so the payload bind refreshes only the check mark. Row clicks, long clicks and taps on the
 * process label are passed back by row position to the two listener interfaces.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.Article;
import com.example.dell.xiaoyu.bean.ArticleListBean;
import com.example.dell.xiaoyu.tools.DensityUtils;
import com.example.dell.xiaoyu.ui.other.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleNormalAdapter extends RecyclerView.Adapter<ArticleNormalAdapter.MyViewHolder> {
    /**
     * The adapter's own list of rows: the constructor and every update method add the given items
     * into it rather than keeping the caller's list object.
     */
    private List<Article> mDatas=new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private MyItemLongClickListener myItemLongClickListener;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Selection per row index. edit and checkedAll fill it for every current row, while checked
     * adds or flips a single entry.
     */
    private HashMap<Integer,Boolean> isSelected=new HashMap<>();
    /**
     * True while selection mode is on; both bind paths show the check mark only then.
     */
    private boolean flag=false;
    private RoundedCornersTransform transform;
    /**
     * 0 until setPermission is called. The values 1 and 2 change how the process label is shown in
     * onBindViewHolder.
     */
    private int permission;

    /**
     * Set by remind() and not reset anywhere in this class, so the red dot logic stays active for
     * any later reload.
     */
    private boolean remind =false;

    public ArticleNormalAdapter(Context context, List<Article> datas, OnItemClickLitener onItemClickLitener, MyItemLongClickListener myItemLongClickListener){
        mContext=context;
        mInflater=LayoutInflater.from(mContext);
        mDatas.addAll(datas);
        mOnItemClickLitener=onItemClickLitener;
        this.myItemLongClickListener=myItemLongClickListener;

        // The corner radius is 10dp converted to pixels, and the four setNeedCorner flags pick
        // which corners RoundedCornersTransform rounds.
        transform=new RoundedCornersTransform(mContext, DensityUtils.dp2px(context,10));
        transform.setNeedCorner(true,false,true,false);
    }


    /**
     * Replaces all rows with the bean's data and rebinds the whole list. The size check before
     * clear does not change the result.
     */
    public void update(ArticleListBean bean){
        if(mDatas.size()>0){
            mDatas.clear();
        }
        mDatas.addAll(bean.getData());
        this.notifyDataSetChanged();
    }


    public void update2(List<Article> bean){
        if(mDatas.size()>0){
            mDatas.clear();
        }
        mDatas.addAll(bean);
        this.notifyDataSetChanged();
    }



    /**
     * Same replacement as update2, but it also turns on remind mode, which shows the red dot per
     * row.
     */
    public void remind(List<Article> bean){
        remind =true;
        if(mDatas.size()>0){
            mDatas.clear();
        }
        mDatas.addAll(bean);
        this.notifyDataSetChanged();
    }


    /**
     * Appends rows after the current ones. isSelected is not extended, so new rows have no entry
     * until edit or checkedAll runs again.
     */
    public void add(ArticleListBean bean){
        mDatas.addAll(bean.getData());
        this.notifyDataSetChanged();
    }

    public void clear(){
        mDatas.clear();
        this.notifyDataSetChanged();
    }

    public void search(ArrayList<Article> search){
        if(mDatas.size()>0){
            mDatas.clear();
        }
        mDatas.addAll(search);
        this.notifyDataSetChanged();
    }


    /**管理知文物品
     * @param pos:选中的item位置
     */
    public void edit(int pos){
        // Makes the pressed row the only selected one. For example, pos 2 of 4 rows gives
        // {0:false, 1:false, 2:true, 3:false}. It then turns on selection mode and refreshes only
        // the check marks through the payload.
        flag=true;
        isSelected.clear();
        //设置Map集合
        for(int i=0;i<mDatas.size();i++){
            if(pos==i) {
                isSelected.put(i, true);
            }else {
                isSelected.put(i, false);
            }
        }
            notifyItemRangeChanged(0,mDatas.size(),"1");
    }


    public void unEdit(){
        // isSelected is left as it was; the payload rebind just hides the check marks.
        flag=false;
        notifyItemRangeChanged(0,mDatas.size(),"1");
    }

    /**
     * Toggles one row. A row with no map entry counts as unselected.
     */
    public void checked(int pos){
        if(!Boolean.TRUE.equals(isSelected.get(pos))){
            isSelected.put(pos,true);
        }else {
            isSelected.put(pos,false);
        }
        // The payload limits the rebind to this row's check mark.
        notifyItemChanged(pos,"1");
    }

    public void checkedAll(){
        // Selects every current row, replacing any earlier state.
        isSelected.clear();
        for(int i=0;i<mDatas.size();i++){
            isSelected.put(i,true);
        }
        notifyItemRangeChanged(0,mDatas.size(),"1");
    }

    public  void setPermission(int p){
        this.permission=p;
    }

@Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;
        TextView tv_time;
        ImageView iv_gou;
        TextView tv_num;
        TextView tv_location;
        TextView tv_over;
        TextView tv_process;

        public MyViewHolder(View view) {
            super(view);
            tv=view.findViewById(R.id.item_normal_article_txt);
            iv=view.findViewById(R.id.item_normal_article_img);
            tv_time=view.findViewById(R.id.item_normal_article_time);
            iv_gou=view.findViewById(R.id.img_item_normal_article_gou);
            tv_num=view.findViewById(R.id.item_normal_article_num);
            tv_location=view.findViewById(R.id.item_normal_article_location);
            tv_over=view.findViewById(R.id.item_normal_article_overdue);
            tv_process=view.findViewById(R.id.item_normal_article_process);
            red=view.findViewById(R.id.remind_red_dian2);
        }

        ImageView red;//提醒页面使用
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_article_normal, parent, false));
        return holder;
    }



    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id does not follow an article when rows move.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position,List payloads){
        // An empty payload list means a full bind. The "1" payload sent by the selection methods
        // updates only the check mark and leaves text, image and listeners as they were.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            if(flag) {
                holder.iv_gou.setVisibility(View.VISIBLE);
                if(isSelected!=null) {
                    if (isSelected.get(position)) {
                        holder.iv_gou.setBackgroundResource(R.drawable.reg_checked);
                    } else {
                        holder.iv_gou.setBackgroundResource(R.drawable.reg_unchecked);
                    }
                }
            }else {
                holder.iv_gou.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        // When there is a URL, Glide loads it cropped and rounded, using both memory and disk
        // caches, and shows the placeholder while loading and on error. Without a URL, the default
        // picture is set directly so a recycled view does not keep an earlier row's image.
        if (mDatas.get(position).getImage_url()!=null){
            RequestOptions requestOptions = RequestOptions
                    .skipMemoryCacheOf(false)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.iv_article_default_grid_item)//占位图,在图片的加载过程中显示
                    .error(R.drawable.iv_article_default_grid_item)//加载失败时显示
                    .transform(transform);
            Glide.with(mContext)
                    .load(mDatas.get(position).getImage_url())
                    .apply(requestOptions)
                    .into(holder.iv);
        }else {
            holder.iv.setImageResource(R.drawable.iv_article_default_grid_item);
        }
        // Falls back to the content text when the name is null.
        if(mDatas.get(position).getName()==null){
            holder.tv.setText(mDatas.get(position).getContent());
        }else {
            holder.tv.setText(mDatas.get(position).getName());
        }
        // Keeps the first 16 characters of add_time, so the value must be at least that long.
        holder.tv_time.setText(mDatas.get(position).getAdd_time().substring(0,16));
        if(mDatas.get(position).getUnit()!=null){
            holder.tv_num.setText(String.format("数量：%s%s",mDatas.get(position).getNum(),mDatas.get(position).getUnit()));
        }else {
            holder.tv_num.setText(String.format("数量：%s",mDatas.get(position).getNum()));
        }
        // Location text prefers locationContent, then location_name, then the fixed default label.
        if(mDatas.get(position).getLocationContent()!=null){
            holder.tv_location.setText(String.format("位置：%s",mDatas.get(position).getLocationContent()));
        }else if(mDatas.get(position).getLocation_name()!=null){
            holder.tv_location.setText(String.format("位置：%s",mDatas.get(position).getLocation_name()));
        }else {
            holder.tv_location.setText("位置：默认位置");
        }

        // With an overdue date, the label shows warnStr. A negative day count means the item is
        // already overdue: the text turns orange, the process label is shown, and an empty warnStr
        // is replaced by a generated text, e.g. days -3 gives "已过期3天". Without a date, the label
        // is hidden but keeps its space, and its text is cleared.
        if (mDatas.get(position).getOverdue_date()!=null){
            int days=mDatas.get(position).getOverDaysNum();
            holder.tv_over.setText(mDatas.get(position).getWarnStr());
            if(days<0){
                if(TextUtils.isEmpty(mDatas.get(position).getWarnStr())){
                    holder.tv_over.setText(String.format("已过期%s天",Math.abs(days)));
                }
                holder.tv_over.setTextColor(mContext.getResources().getColor(R.color.orange_3A));
                holder.tv_process.setVisibility(View.VISIBLE);
            }else {
                holder.tv_over.setTextColor(mContext.getResources().getColor(R.color.textcolor));
                holder.tv_process.setVisibility(View.GONE);
            }
            holder.tv_over.setVisibility(View.VISIBLE);
        }else {
            holder.tv_over.setVisibility(View.INVISIBLE);
            holder.tv_over.setText("");
            holder.tv_process.setVisibility(View.GONE);
        }

        // Permission overrides the visibility chosen above: 1 shows the process label only when
        // upv is 2, and 2 always shows it. Any other value keeps the overdue-based choice.
        if(permission==1){
            holder.tv_process.setVisibility(View.GONE);
            if(mDatas.get(position).getUpv()==2){
                holder.tv_process.setVisibility(View.VISIBLE);
            }
        }else if(permission==2){
            holder.tv_process.setVisibility(View.VISIBLE);
        }


        // The listeners are set again on every full bind and use the position passed to that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(myItemLongClickListener!=null){
                    myItemLongClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        holder.tv_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myItemLongClickListener!=null){
                    myItemLongClickListener.onProcessClick(position);
                }
            }
        });

        // A row with no map entry is shown as unselected.
        if(flag) {
            holder.iv_gou.setVisibility(View.VISIBLE);
            if(isSelected!=null) {
                if (Boolean.TRUE.equals(isSelected.get(position))) {
                    holder.iv_gou.setBackgroundResource(R.drawable.reg_checked);
                } else {
                    holder.iv_gou.setBackgroundResource(R.drawable.reg_unchecked);
                }
            }
        }else {
            holder.iv_gou.setVisibility(View.GONE);
        }

        // In remind mode, a red dot marks each row whose overdue_warn_flag is anything other than
        // 1.
        if(remind){
            if(mDatas.get(position).getOverdue_warn_flag()==1){
                holder.red.setVisibility(View.GONE);
            }else {
                holder.red.setVisibility(View.VISIBLE);
            }

        }


    }

    public interface OnItemClickLitener{
        void onItemClick(int position);
    }

    /**
     * onProcessClick reports taps on the process label; onItemLongClick reports long presses on
     * the whole row.
     */
    public interface MyItemLongClickListener{
        void onItemLongClick(int position);
        void onProcessClick(int position);
    }
}
