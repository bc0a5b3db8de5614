package com.yf.module_data.qiniu;

/** infoxmed20/getQiniuUploadToken: a Qiniu upload token and the full name the file will have. */
public class QiNiuTokenBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String fullFileName;

        public String getToken() {
            return token;
        }

        public String getFullFileName() {
            return fullFileName;
        }
    }
}
