/*
 * Shows member entries in rows from item_user_selected, each with the member's true name and
 * department name. The constructor and update both keep the caller's list object itself. The
 * remove button does not touch that list. It hands the row's index and the member's user id to the
 * listener, and the caller then edits its list and calls update to redraw.
 */
package com.example.dell.xiaoyu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.DepartmentUsertCode;

import java.util.List;

/**
 * The picked company members, each with its department and a remove button that reports the
 * row's position and the member's user id.
 */
public class UserSelectedAdapter extends RecyclerView.Adapter<UserSelectedAdapter.SimpleViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller. It must not be null, because getItemCount reads its size.
     */
    private List<DepartmentUsertCode> mList;
    private OnItemClickListener onItemClickListener;

    public UserSelectedAdapter(Context context, List<DepartmentUsertCode> list, OnItemClickListener onItemClickListener) {
        mContext = context;
        mList = list;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the reference, then redraws every row. Passing the same list again after editing it
     * is enough to refresh the display.
     */
    public void update(List<DepartmentUsertCode> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_selected, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        final DepartmentUsertCode user = mList.get(position);
        holder.name.setText(user.getTrue_name());
        holder.department.setText(user.getDepartment_name());
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index this row had when it was bound. update rebinds every row,
                // so indexes are current after each update, and the user id names the member
                // whatever its index.
                onItemClickListener.click(position, user.getUser_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView department;
        private TextView remove;

        SimpleViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_user_selected_name);
            department = itemView.findViewById(R.id.tv_user_selected_department);
            remove = itemView.findViewById(R.id.tv_user_selected_remove);
        }
    }

    public interface OnItemClickListener {
        void click(int index, String id);
    }
}
