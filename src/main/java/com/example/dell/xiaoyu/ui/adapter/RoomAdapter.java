/*
 * Lists rooms, each a map with "location_name", "num" and "id" keys. A row shows the room name, a
 * device count, and either a checkbox (type 1) or an icon. The ids of checked rooms are collected
 * in the shared static list RoomManagementAC.arrayList. setSelected adds one, and a row click in
 * type 1 adds or removes the clicked room's id. Clicks and long clicks go to a single
 * MyItemLongClickListener.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.ui.Activity.personal.RoomManagementAC;
import com.example.dell.xiaoyu.ui.listener.MyItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RoomAdapter extends RecyclerView.Adapter {
    private ArrayList<HashMap<String, Object>> listItem;
    /**
     * Position marked by setSelected(); -1 means none. Binding checks the box only for this
     * position.
     */
    private int curPos = -1;
    private Context context;
    private int type;//如果是1则显示checkbox
    private MyItemLongClickListener myItemLongClickListener;
private  boolean isFromArticle;
    /**
     * Must be called before the RecyclerView queries the adapter, because listItem starts null.
     * Type is read when each holder is created, so changing it later does not affect holders that
     * already exist.
     */
    public void setData(ArrayList<HashMap<String, Object>> listItem,Context context,int type) {
        this.listItem = listItem;
        this.context=context;
        this.type=type;
    }
/**
 * Once called, the device count is hidden on every bind; no call here shows it again.
 */
public void setFlag(){
        this.isFromArticle=true;
}
    @Override
    public RecyclerView. ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_list, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder n = (ViewHolder) holder;
        // Each value is read with toString(), so every row's map needs these keys. An empty
        // location name shows a placeholder text.
        String name=listItem.get(position).get("location_name").toString();
        if(TextUtils.isEmpty(name)){
            n.room_name.setText("未分配");
        }else {
            n.room_name.setText( name);
        }
        n.lock_num.setText("设备" + (listItem.get(position).get("num").toString()));
        // Binding sets the checkbox from curPos alone. After a full rebind, only curPos is
        // checked, whatever clicks toggled before.
        if (curPos == position) {
            n.checkbox.setChecked(true);
        } else {
            n.checkbox.setChecked(false);
        }
        if(isFromArticle){
            n.lock_num.setVisibility(View.GONE);
        }else {
            n.lock_num.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Marks pos, appends its id to the shared list and rebinds all rows. Calling it twice for the
     * same pos adds the id twice.
     */
    public void setSelected(int pos) {
        curPos = pos;
        RoomManagementAC.arrayList.add(listItem.get(pos).get("id").toString());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Inner class, so its listeners can read the adapter's type, listItem and listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  room_name,lock_num;
        public CheckBox checkbox;
        public ImageView imageView;
        public ViewHolder(View view) {
            super(view);
            room_name = (TextView) view.findViewById(R.id.room_name);
            lock_num = (TextView) view.findViewById(R.id.lock_num);
            checkbox = (CheckBox) view.findViewById(R.id.item_checkbox);
            imageView=view.findViewById(R.id.lock_type);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is told first. With type 1, the checkbox is then flipped and
                    // the room's id is added to or removed from the shared list.
                    if (myItemLongClickListener != null) {
                        myItemLongClickListener.onItemClick(v, getPosition());

                    }
                    if(type==1) {
                        if(checkbox.isChecked()) {
                            checkbox.setChecked(false);
                            // remove(Object) drops only the first matching id string.
                            RoomManagementAC.arrayList.remove(listItem.get(getPosition()).get("id").toString());
                        } else{
                            checkbox.setChecked(true);
                            RoomManagementAC.arrayList.add(listItem.get(getPosition()).get("id").toString());
                        }
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (myItemLongClickListener != null) {
                        myItemLongClickListener.onItemLongClick(v, getPosition());
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });

            //根据type显示checkbox或图标
            if (type==1){
                checkbox.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }else{
                checkbox.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Both setters write the same field, so whichever is called last receives both clicks and long
     * clicks.
     */
    public void setOnItemClickListener(MyItemLongClickListener listener) {
        myItemLongClickListener = listener;
    }

    public void setOnLongItemClickListener(MyItemLongClickListener listener) {
        myItemLongClickListener = listener;
    }
}
