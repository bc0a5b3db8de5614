package com.example.infoxmed_android.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a list of T, each row inflated from one layout. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final int layoutResId;
    private final List<T> dataList = new ArrayList<>();
    private BaseViewHolder.OnItemClickListener<T> onItemClickListener;

    /** {@code logTag} names the adapter in logs; it has no effect on the rows. */
    public BaseAdapter(Context context, int layoutResId, Object logTag) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public abstract void bind(BaseViewHolder holder, T itemData, int position);

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Shows {@code list} in place of the rows. */
    public void refreshAdapter(List<T> list) {
        refreshAdapter(list, true);
    }

    /** Replaces the rows with {@code list}, or adds it after them. */
    public void refreshAdapter(List<T> list, boolean replace) {
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        if (replace) {
            dataList.clear();
        }
        dataList.addAll(copy);
        notifyDataSetChanged();
    }

    /** Draws one row again. */
    public void refreshAdapter(int position) {
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = dataList.get(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v ->
                    onItemClickListener.onItemClick(holder, holder.getBindingAdapterPosition(), item, null));
            holder.itemView.setOnLongClickListener(v -> {
                onItemClickListener.onItemLongClick(holder, holder.getBindingAdapterPosition(), item, null);
                return true;
            });
        }
        bind(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
