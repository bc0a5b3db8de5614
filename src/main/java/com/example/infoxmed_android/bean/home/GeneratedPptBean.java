package com.example.infoxmed_android.bean.home;

/** home/getGeneratedPpt: the url of a document's generated PPT. */
public class GeneratedPptBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
