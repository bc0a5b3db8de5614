package com.yf.module_data.home.ai;

import java.io.Serializable;

import lombok.Data;

/**
 * DESCRIPTION：AI 对话bean
 */
@Data
public class AiChartMessageBean implements Serializable {
    /*功能id*/
    private int functionId;
    /*功能类型*/
    private int functionType;
    /*消息类型*/
    private int messageType;
    /*消息时间*/
    private String ts;
    /*内容模块标题*/
    private String title;
    /*头像*/
    private String headUrl;
    /*消息内容*/
    private Object content;
    /*自定义数据*/
    private Object attachment;
    /*是用户提问还是智能助手回答，0：自己 1：智能助手*/
    private int userId;
    /*是否新消息 0：非新消息 1：新消息*/
    private int isNew;
    /*内容是否可以点击，false不可点击，true可以点击*/
    private boolean isClickable;
    /*是否暂停  true：暂停 false：没有暂停*/
    private boolean isStop;



}
