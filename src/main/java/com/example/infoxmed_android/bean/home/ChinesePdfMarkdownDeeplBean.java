package com.example.infoxmed_android.bean.home;

/** home/getChinesePdfMarkdownDeepl: whether the DeepL full-text translation was accepted (-1: translate online). */
public class ChinesePdfMarkdownDeeplBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
