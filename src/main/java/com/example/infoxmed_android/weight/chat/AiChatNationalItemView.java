/*
 * Reuses the literature row layout for a funded project: the title, then owner and organization on
 * one line, and approval year, project type and amount in 万元 on the next.
 */
package com.example.infoxmed_android.weight.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.WSResponseNationalBean;

/** One funded project of the fund card: title, owner, organization, year and amount. */
public class AiChatNationalItemView extends LinearLayout {

    public AiChatNationalItemView(Context context, WSResponseNationalBean.CallFunctionResultBean bean) {
        super(context);
        // This is the same layout as the literature row, so the same tv_title and tv_sub_title ids
        // are filled.
        LayoutInflater.from(context).inflate(R.layout.item_ai_chat_literature, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_sub_title)).setText(bean.getOwner() + "  " + bean.getOrganization() + "\n" + bean.getApproveYear() + "  " + bean.getProjectType() + "  " + bean.getAmount() + "万元");
    }
}
