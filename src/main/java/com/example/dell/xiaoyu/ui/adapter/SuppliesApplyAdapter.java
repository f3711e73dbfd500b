/*
 * Binds JSON application objects to rows from item_supplies_apply. Every field is read with opt
 * methods, so a missing key gives 0 or an empty string instead of an exception. setData swaps in a
 * whole new list. The approving flag is fixed at construction and, with each application's status,
 * decides whether the agree and refuse buttons show. A button only reports the application's id
 * and the chosen status to OnApproveListener. The adapter does not change the row itself, so the
 * caller must supply new data to show the outcome.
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
import com.example.dell.xiaoyu.tools.DateUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Applications for office supplies: who applied, for what, why, when and how it was decided. For
 * an approver, a waiting application has agree and refuse buttons.
 */
public class SuppliesApplyAdapter extends RecyclerView.Adapter<SuppliesApplyAdapter.SimpleViewHolder> {
    /**
     * Indexed by the status field: 0 waiting, 1 agreed, 2 refused. These are the same values that
     * approve sends back.
     */
    private static final String[] STATUS = {"待审批", "已同意", "已拒绝"};
    private Context mContext;
    private boolean approving;
    private OnApproveListener onApproveListener;
    /**
     * Starts empty, so getItemCount returns 0 before the first setData. setData keeps the caller's
     * list object itself rather than a copy.
     */
    private List<JSONObject> mList = new ArrayList<>();

    public SuppliesApplyAdapter(Context context, boolean approving, OnApproveListener onApproveListener) {
        mContext = context;
        this.approving = approving;
        this.onApproveListener = onApproveListener;
    }

    public void setData(List<JSONObject> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supplies_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        final JSONObject apply = mList.get(position);
        // optInt gives 0 when status is missing, so an application without a status reads as
        // waiting.
        int status = apply.optInt("status");
        holder.user.setText(apply.optString("user_name"));
        holder.items.setText(apply.optString("items"));
        holder.remark.setText(apply.optString("remark"));
        // For example, status 1 gives "已同意 " followed by apply_time as formatted by DateUtils.
        holder.status.setText(STATUS[status] + " " + DateUtils.parseDate(apply.optString("apply_time")));
        // Both buttons show only for an approver viewing a waiting application. A non-approver's
        // waiting application and an approver's agreed one hide them. Both branches set the
        // visibility because holders are reused between rows. GONE frees the space the buttons
        // would take.
        int buttons = approving && status == 0 ? View.VISIBLE : View.GONE;
        holder.agree.setVisibility(buttons);
        holder.refuse.setVisibility(buttons);
        // Listeners are set on every bind, even while hidden, so a reused holder always reports
        // the id of the application it now shows.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApproveListener.approve(apply.optString("id"), 1);
            }
        });
        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApproveListener.approve(apply.optString("id"), 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private TextView user;
        private TextView items;
        private TextView remark;
        private TextView status;
        private TextView agree;
        private TextView refuse;

        SimpleViewHolder(View itemView) {
            super(itemView);
            user = itemView.findViewById(R.id.tv_apply_user);
            items = itemView.findViewById(R.id.tv_apply_items);
            remark = itemView.findViewById(R.id.tv_apply_remark);
            status = itemView.findViewById(R.id.tv_apply_status);
            agree = itemView.findViewById(R.id.tv_apply_agree);
            refuse = itemView.findViewById(R.id.tv_apply_refuse);
        }
    }

    public interface OnApproveListener {
        /** status 1 agrees, 2 refuses. */
        void approve(String id, int status);
    }
}
