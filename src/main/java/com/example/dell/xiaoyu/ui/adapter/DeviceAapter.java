/*
 * Binds a list of device maps to RecyclerView rows that show a title, a location and an image, and
 * forwards row taps to a MyItemClickListener. Each row map is read by the keys "ItemTitle",
 * "location_name", "url" and "model_name"; the last two must be present because toString is called
 * on them. The image is downloaded from the url unless the url contains "default", in which case a
 * bundled drawable is picked by model name; unknown models show none. The constructor keeps the
 * caller's list itself, so later changes to it show after a notify call.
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
import com.example.dell.xiaoyu.ui.listener.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceAapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String,Object>> listItem;
    private LayoutInflater inflater;
    private MyItemClickListener myItemClickListener;

    class Viewholder extends RecyclerView.ViewHolder
    {
        /**
         * Sets the click handler once per holder; it reads the holder's current position at tap
         * time, so it stays right after rows are rebound or moved.
         */
        public Viewholder(View view){
            super(view);
            Title = view.findViewById(R.id.Itemtitle);
            Text = view.findViewById(R.id.ItemLocation);
            ima = view.findViewById(R.id.ItemImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemClickListener != null){
                        myItemClickListener.onItemClick(view,getPosition());
                    }
                }
            });
        }
        private TextView Title;
        private  TextView Text;
        private  ImageView ima;
        private RelativeLayout re_devide_bag;
        private ImageView logo;

        public TextView getTitle() {
            return Title;
        }

        public TextView getText() {
            return Text;
        }

        public ImageView getIma() {
            return ima;
        }
    }

    public DeviceAapter(Context context , ArrayList<HashMap<String ,Object>> listItem)
    {
        inflater = LayoutInflater.from(context);
        this.listItem = listItem;
        mContext = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Viewholder(inflater.inflate(R.layout.devide_item,parent,false));
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Viewholder viewholder = (Viewholder) holder;

        viewholder.Title.setText((String)listItem.get(position).get("ItemTitle"));
        viewholder.Text.setText((String)listItem.get(position).get("location_name"));
        String url = listItem.get(position).get("url").toString();
        String model_name = listItem.get(position).get("model_name").toString();
        // A url containing "default" falls back to a bundled image chosen by model; any other url
        // is downloaded. Models outside these groups show no image.
        Glide.with(mContext).clear(viewholder.ima);
        if (model_name.equals("Y03B") || model_name.equals("Y03L")){
            if (!url.contains("default")) {
                loadImg(viewholder, url);
            } else {
                viewholder.ima.setImageResource(R.drawable.img_new_lock2);
            }
        }else if (model_name.equals("Y02B")){
            if (!url.contains("default")) {
                loadImg(viewholder, url);
            } else {
                viewholder.ima.setImageResource(R.drawable.img_new_lock3);
            }
        }else if (model_name.equals("Y06")){
            if (!url.contains("default")) {
                loadImg(viewholder, url);
            } else {
                viewholder.ima.setImageResource(R.drawable.img_new_lock9);
            }

        }else if (model_name.equals("Y04L") || model_name.equals("Y04B")){
            if (!url.contains("default")) {
                loadImg(viewholder, url);
            } else {
                viewholder.ima.setImageResource(R.drawable.img_new_lock4);
            }
        }else if (model_name.equals("Y01W") || model_name.equals("Y01A")||model_name.equals("Y05") || model_name.equals("Y05A") || model_name.equals("Y05B") || model_name.equals("Y05U")||model_name.equals("Y05C")||model_name.equals("Y05D") ){
            if (!url.contains("default")) {
                loadImg(viewholder, url);
            } else {
                if(model_name.equals("Y05B")){
                    viewholder.ima.setImageResource(R.drawable.img_new_lock6);
                }else if(model_name.equals("Y01A")){
                    viewholder.ima.setImageResource(R.drawable.img_new_lock7);
                }else if(model_name.equals("Y01W")){
                    viewholder.ima.setImageResource(R.drawable.img_new_lock8);
                }else{
                    viewholder.ima.setImageResource(R.drawable.img_new_lock5);
                }


            }
        }else{
            // Unknown models get an empty image view rather than keeping a recycled row's picture.
            viewholder.ima.setImageDrawable(null);
        }


    }

    /**
     * Caches the image in memory and on disk, and shows it without a fade so rebinds do not
     * flicker.
     */
    private void loadImg(Viewholder viewholder, String url) {
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions
                        .skipMemoryCacheOf(false)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .dontAnimate())
                .into((viewholder).ima);
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list at call time.
        return listItem.size();
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener){
        this.myItemClickListener = myItemClickListener;
    }

}
