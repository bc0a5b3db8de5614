/*
 * Reuses DocumentAdapter's row binding on the item_homeliterature layout and adds a tap listener.
 * Data is loaded through the base class's refreshAdapter.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;

import java.util.List;

/** Document search results; a tapped row goes to the listener. */
public class LiteratureSearchAdapter extends BaseAdapter<LiteratureBean.DataBean> {
    private onListener listener;

    public LiteratureSearchAdapter(Context context, List<LiteratureBean.DataBean> data) {
        super(context, R.layout.item_homeliterature, null);
        setData(data);
    }

    public void setData(List<LiteratureBean.DataBean> data) {
        // setData and addData differ only in the flag they pass to refreshAdapter: true here,
        // false in addData.
        refreshAdapter(data, true);
    }

    public void addData(List<LiteratureBean.DataBean> data) {
        refreshAdapter(data, false);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(BaseViewHolder holder, LiteratureBean.DataBean item, int position) {
        DocumentAdapter.bindDocument(holder, item);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the position captured at bind time, together with the item itself.
                listener.OnListener(position, item);
            }
        });
    }

    public interface onListener {
        void OnListener(int position, LiteratureBean.DataBean bean);
    }
}
