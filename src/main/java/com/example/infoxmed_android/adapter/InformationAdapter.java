/*
 * Binds InformationBean rows from a list the caller holds and reports the tapped row's position to
 * an optional listener. The adapter never edits a bean, so the listener's owner sets the content
 * and notifies to show it.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.InformationBean;

import java.util.List;

/** The rows of the certification form: label and value, or the hint while the value is empty. */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {
    private final Context context;
    private final List<InformationBean> list;
    private onListener listener;

    public InformationAdapter(Context context, List<InformationBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_information, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InformationBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // Null and "" both count as empty. An empty row shows the hint in C7CBD6; otherwise the
        // row shows the content in 333333.
        boolean empty = bean.getContent() == null || bean.getContent().isEmpty();
        holder.content.setText(empty ? bean.getHint() : bean.getContent());
        holder.content.setTextColor(context.getColor(empty ? R.color.color_C7CBD6 : R.color.color_333333));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it reflects moves made since binding. It
                // can be RecyclerView.NO_POSITION while the holder is being removed.
                listener.OnListener(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface onListener {
        void OnListener(int position);
    }

    /**
     * Taps are dropped until a listener is set.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }
}
