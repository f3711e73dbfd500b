/*
 * Draws one row per list entry in one of three modes, set by two flags. With editing on, rows with
 * a non-empty deviceCode show a check image that follows the checked set. With renaming on, those
 * rows show the rename label. With neither on, the tick marks the row whose id equals selectedId.
 * edit, unEdit, update and unUpdate switch the flags and redraw every row, and checked toggles a
 * single row. Because the list is List<?> and is read only through item(), a subclass casts
 * entries to its own bean in name, deviceCode and id.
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

import com.example.dell.xiaoyu.R;
import com.example.dell.xiaoyu.bean.ArticleType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A lock's item types. Normal mode ticks the type in use (type_id); delete mode (edit) marks the
 * picked types of the user's own (those with a deviceCode); rename mode (update) shows "修改" on
 * them. ArticleLocAdapter shows storage locations the same way through name(), deviceCode() and id().
 */
public class ArticleTypeAdapter extends RecyclerView.Adapter<ArticleTypeAdapter.ViewHolder> {
    private final Context context;
    private final List<?> list;
    private final OnItemClickLitener listener;
    private final String selectedId;
    /**
     * Holds row positions, not ids, of the marked rows.
     */
    private final Set<Integer> checked = new HashSet<>();
    private boolean editing;
    private boolean renaming;

    public interface OnItemClickLitener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public ArticleTypeAdapter(Context context, List<?> list, OnItemClickLitener listener, String selectedId) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.selectedId = selectedId;
    }

    protected String name(int position) {
        return ((ArticleType) item(position)).getContent();
    }

    protected String deviceCode(int position) {
        return ((ArticleType) item(position)).getDeviceCode();
    }

    protected String id(int position) {
        return ((ArticleType) item(position)).getId();
    }

    protected Object item(int position) {
        return list.get(position);
    }

    /**
     * Entering delete mode drops earlier marks and pre-marks the long-pressed row only if it is
     * one of the user's own. For example, a row with an empty deviceCode starts delete mode with
     * nothing marked.
     */
    public void edit(int position) {
        editing = true;
        checked.clear();
        if (!TextUtils.isEmpty(deviceCode(position))) {
            checked.add(position);
        }
        notifyDataSetChanged();
    }

    public void unEdit() {
        editing = false;
        checked.clear();
        notifyDataSetChanged();
    }

    /**
     * remove returns false when the position was not marked, and then it is added, so each call
     * flips the mark. This method does not test deviceCode, so the caller decides which rows may
     * be toggled.
     */
    public void checked(int position) {
        if (!checked.remove(position)) {
            checked.add(position);
        }
        notifyItemChanged(position);
    }

    public void update() {
        renaming = true;
        notifyDataSetChanged();
    }

    public void unUpdate() {
        renaming = false;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boolean own = !TextUtils.isEmpty(deviceCode(position));
        holder.name.setText(name(position));
        // The rename label appears only on own rows, and only in rename mode.
        holder.update.setVisibility(renaming && own ? View.VISIBLE : View.GONE);
        // The del image is hidden for every row here.
        holder.del.setVisibility(View.GONE);
        if (editing) {
            holder.gou.setVisibility(own ? View.VISIBLE : View.GONE);
            holder.gou.setImageResource(checked.contains(position) ? R.drawable.reg_checked : R.drawable.reg_unchecked);
        } else {
            holder.gou.setImageResource(R.drawable.tick);
            holder.gou.setVisibility(!renaming && id(position) != null && id(position).equals(selectedId) ? View.VISIBLE : View.GONE);
        }
        // Neither handler checks the listener for null, so the constructor must get one.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(position);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView update;
        ImageView gou;
        ImageView del;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_article_type_name);
            update = view.findViewById(R.id.item_article_type_update);
            gou = view.findViewById(R.id.img_item_article_type_gou);
            del = view.findViewById(R.id.img_item_article_type_del);
        }
    }
}
