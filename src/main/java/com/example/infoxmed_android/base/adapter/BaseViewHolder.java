/*
 * Row holder for BaseAdapter with a per-holder cache of looked-up views; the setters return the
 * holder so calls can be chained, as in setText(...).setVisibility(...).
 */
package com.example.infoxmed_android.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.util.GlideUtils;

/** A row of a BaseAdapter, with its views looked up once. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and kept as long as the holder, which RecyclerView reuses across rows of
     * the same layout.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id not found in the row is looked up again on each call, since a null entry never
        // counts as a hit; the null result then makes the setters throw.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails where the result is used,
        // not here.
        return (V) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setImageUrl(int id, String url) {
        ImageView view = getView(id);
        GlideUtils.loadImage(itemView.getContext(), url, view);
        return this;
    }

    public BaseViewHolder setVisibility(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public interface OnItemClickListener<T> {
        /**
         * choice carries an extra value; BaseAdapter passes null for it in both calls.
         */
        void onItemClick(BaseViewHolder holder, int position, T item, Object choice);

        void onItemLongClick(BaseViewHolder holder, int position, T item, Object choice);
    }
}
