/*
 * Local fund list from the fund endpoint, searching by project name and filtering by unit and
 * leader. A null args gives empty keywords and no filters.
 */
package com.example.infoxmed_android.weight.chat.more;

import android.content.Context;

import com.yf.module_data.home.ai.WSResponseNationalBean;

/** 本地基金: funds by unit (dwmc), leader (fzr) and project name (xmmc). */
public class AiChatLocalFundMoreView extends AiChatMoreListView {
    public AiChatLocalFundMoreView(Context context, WSResponseNationalBean.CallFunctionArgsBean args) {
        super(context, MORE + "fund", args == null ? "" : args.getXmmc(), "title", "owner+organization", "projectType+approveYear");
        if (args != null) {
            params.put("organization", args.getDwmc());
            params.put("owner", args.getFzr());
        }
    }
}
