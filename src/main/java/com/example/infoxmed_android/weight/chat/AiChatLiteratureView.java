/*
 * Inflates the literature row layout into itself and fills it from one bean: the title, then the
 * authors on one line and the journal with its publish date on the next.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.WSResponseLiteratureBean;

/** One document of the literature card: title, authors, journal and date. */
public class AiChatLiteratureView extends LinearLayout {

    public AiChatLiteratureView(Context context, WSResponseLiteratureBean bean) {
        super(context);
        // Attaching to this view with true makes the layout's views its children, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_ai_chat_literature, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_sub_title)).setText(bean.getAuthor() + "\n" + bean.getJournal() + "  " + bean.getPublishDate());
    }
}
