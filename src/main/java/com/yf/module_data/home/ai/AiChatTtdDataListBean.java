package com.yf.module_data.home.ai;

/** A list the AI chat may request; nothing of it is read yet. */
public class AiChatTtdDataListBean {
}
