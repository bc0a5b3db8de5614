package com.example.infoxmed_android.bean;

/** A reply that carries only a code (0 is success) and a message. */
public class SuccesBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
