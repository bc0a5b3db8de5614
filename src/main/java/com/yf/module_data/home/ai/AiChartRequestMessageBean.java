package com.yf.module_data.home.ai;

/** A chat request sent over the chat socket: the message as JSON. */
public class AiChartRequestMessageBean {
    private String message;

    public AiChartRequestMessageBean(String message) {
        this.message = message;
    }
}
