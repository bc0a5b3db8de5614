/*
 * Document rows are bound through one static helper that LiteratureSearchAdapter also calls, so
 * both lists format a document the same way.
 */
package com.example.infoxmed_android.adapter;

import android.content.Context;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.adapter.BaseAdapter;
import com.example.infoxmed_android.base.adapter.BaseViewHolder;
import com.example.infoxmed_android.bean.LiteratureBean;

/** Document rows (title; authors, journal and date); a read row is greyed. */
public class DocumentAdapter extends BaseAdapter<LiteratureBean.DataBean> {
    public DocumentAdapter(Context context, int layoutResId, Object logTag) {
        super(context, layoutResId, logTag);
    }

    @Override
    public void bind(BaseViewHolder holder, LiteratureBean.DataBean item, int position) {
        bindDocument(holder, item);
    }

    /**
     * The subline joins authors, journal and publish time with " · ", giving "A · J · T". isClick
     * picks the title colour: 666666 when true, 000000 otherwise.
     */
    static void bindDocument(BaseViewHolder holder, LiteratureBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_sub, item.getAuthors() + " · " + item.getJournal() + " · " + item.getPublishTime());
        holder.<android.widget.TextView>getView(R.id.tv_title).setTextColor(holder.itemView.getContext()
                .getColor(item.isClick() ? R.color.color_666666 : R.color.color_000000));
    }
}
