/*
 * Binds MyFunctionBean tiles from a list the caller holds and reports taps by adapter position to
 * one optional listener. The adapter never changes a bean's route, so the listener's owner must
 * set the routes and notify for the highlight to move.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.MyFunctionBean;

import java.util.List;

/** The identity tiles of the certification form; route 1 marks the selected one. */
public class DentityAdapter extends RecyclerView.Adapter<DentityAdapter.ViewHolder> {
    private final Context context;
    private final List<MyFunctionBean> list;
    private onListener listener;

    public DentityAdapter(Context context, List<MyFunctionBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_identity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyFunctionBean bean = list.get(position);
        // A route of exactly 1 picks the selected icon and the 2359FD text colour; any other value
        // shows the unselected icon with 666666 text.
        boolean selected = bean.getRoute() == 1;
        holder.icon.setImageDrawable(selected ? bean.getIcon() : bean.getIconNoSelect());
        holder.title.setText(bean.getTitle());
        holder.title.setTextColor(context.getColor(selected ? R.color.color_2359FD : R.color.color_666666));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than captured at bind, so it stays
                // correct after items move. It can be RecyclerView.NO_POSITION while the holder is
                // being removed.
                listener.OnListener(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface onListener {
        void OnListener(int position);
    }

    /**
     * Until a listener is set, taps are ignored.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
