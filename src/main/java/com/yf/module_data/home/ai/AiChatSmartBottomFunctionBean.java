/*
 * Holds one bottom-bar option of the smart Q&A screen: its label and three flags, with accessors
 * made by Lombok @Data.
 */
package com.yf.module_data.home.ai;

import lombok.Data;

/**
 * DESCRIPTION：ai 智能问答 底部功能
 */
@Data
public class AiChatSmartBottomFunctionBean {
    /*下方功能显示内容*/
    private String content;
    /*是否被选中*/
    private boolean isCheck;
    /*是否可以点击*/
    private boolean isClick;
    /* 是否点击逆向选举*/
    private boolean isClickReverseElection;

    public AiChatSmartBottomFunctionBean(String content) {
        this.content = content;
        this.isCheck = false;
        this.isClick = false;
        this.isClickReverseElection = false;
    }

    /**
     * Unlike the one-argument constructor, this one starts the option checked and takes the other
     * two flags from its caller.
     */
    public AiChatSmartBottomFunctionBean(String content,boolean isClick, boolean isClickReverseElection) {
        this.isCheck = true;
        this.content = content;
        this.isClick = isClick;
        this.isClickReverseElection = isClickReverseElection;
    }


}
