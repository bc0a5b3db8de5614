/*
 * Inflates the document layout into this view and fills its text fields from the data in the
 * constructor. It then posts a load-finished notification, so a listener set right after
 * construction still receives it.
 */
package com.example.infoxmed_android.weight.literature;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DocumentBean;

/** A document as read: title, authors, journal and date, abstract and full text. */
public class DocumentDetailsView extends LinearLayout {
    /**
     * This is read when the posted callback runs, not when the listener is set.
     */
    private onLoadFinishListener listener;

    public DocumentDetailsView(Context context, DocumentBean.DataBean dataBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_document_details, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText(dataBean.getTitle());
        ((TextView) findViewById(R.id.tv_authors)).setText(dataBean.getAuthors());
        ((TextView) findViewById(R.id.tv_journal_name)).setText(dataBean.getJournal() + " · " + dataBean.getPublishTime());
        ((TextView) findViewById(R.id.tv_abstract)).setText(dataBean.getAbstract());
        ((TextView) findViewById(R.id.tv_text)).setText(dataBean.getText());
        // post defers the call until after the constructor returns, which leaves the caller time
        // to call setListener.
        post(() -> {
            if (listener != null) {
                listener.OnLoadFinishListener();
            }
        });
    }

    /**
     * Only a listener set before the posted callback runs is notified. One set later gets no call.
     */
    public void setListener(onLoadFinishListener listener) {
        this.listener = listener;
    }

    public interface onLoadFinishListener {
        void OnLoadFinishListener();
    }
}
