/*
 * Builds a title bar from the shared title layout. It starts with a fixed title and a back icon,
 * and setDataBean later replaces the title with the document's journal and date. Back taps go to
 * the optional listener, which is read at tap time.
 */
package com.example.infoxmed_android.weight.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.DocumentBean;

/** A document screen's title bar: back, and the document's journal and date. */
public class LiteratureTitleBarView extends LinearLayout {
    private final TextView title;
    private onListener listener;

    public LiteratureTitleBarView(Context context, Activity activity, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout is attached to this view, so the findViewById calls below find its views as
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_title, this, true);
        title = findViewById(R.id.title_text);
        // This default title stays until setDataBean gets non-null data.
        title.setText("文献详情");
        findViewById(R.id.title_leftIco).setVisibility(VISIBLE);
        ((android.widget.ImageView) findViewById(R.id.title_leftIco)).setImageResource(R.drawable.icon_back);
        // A tap does nothing until setListener has been called.
        findViewById(R.id.title_leftIco).setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBackListener();
            }
        });
    }

    public void setDataBean(DocumentBean.DataBean dataBean) {
        if (dataBean != null) {
            // For example, journal "Nature" and time "2021-05" give "Nature · 2021-05". Both parts
            // are concatenated as they are, so a null part shows as "null".
            title.setText(dataBean.getJournal() + " · " + dataBean.getPublishTime());
        }
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnBackListener();
    }
}
