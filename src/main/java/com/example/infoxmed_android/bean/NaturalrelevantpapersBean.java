package com.example.infoxmed_android.bean;

/** Papers related to an NSFC project. */
public class NaturalrelevantpapersBean {
    public static class DataBean {
    }
}
