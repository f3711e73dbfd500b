/*
 * Binds each Member of the caller's list to its name, phone and a remove label. Nothing here
 * changes the list. A remove tap only reports the holder's current position and the member's user
 * id, and update only tells the RecyclerView about a removal that already happened in the shared
 * list.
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
import com.example.dell.xiaoyu.bean.Member;

import java.util.List;

/**
 * The chosen family members, each with a remove action. It shows the caller's own list, so the
 * caller removes the member and then calls update with the row's position.
 */
public class FamilyUserSelectedAdapter extends RecyclerView.Adapter<FamilyUserSelectedAdapter.ViewHolder> {
    private Context mContext;
    private List<Member> mList;
    private OnItemClickListener onItemClickListener;

    public FamilyUserSelectedAdapter(Context context, List<Member> list, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mList = list;
        this.onItemClickListener = onItemClickListener;
    }

    /** The member at this position has left the list. */
    public void update(int position) {
        // notifyItemRemoved animates the row away, and the range change that follows rebinds the
        // rows after it. For example, after position 1 is removed and 3 members remain, rows 1 and
        // 2 are marked changed (3 - 1 = 2).
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mList.size() - position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_family_user_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Member member = mList.get(position);
        holder.name.setText(member.getUsername());
        holder.phone.setText(member.getMobile_phone());
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, while the user id comes from the
                // member bound to this holder.
                onItemClickListener.click(holder.getAdapterPosition(), member.getUser_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void click(int position, String uid);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        TextView remove;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_selected_user_name);
            phone = view.findViewById(R.id.tv_selected_user_phone);
            remove = view.findViewById(R.id.tv_selected_user_remove);
        }
    }
}
