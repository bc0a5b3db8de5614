/*
 * Reply holding a code and a DataBean whose single url field carries the uploaded file's address.
 */
package com.example.infoxmed_android.bean;

/** system/upload: the url of the uploaded file. */
public class UrlBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
