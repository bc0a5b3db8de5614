package com.example.infoxmed_android.bean;

/** Banner pages of the AI home: each a link and a picture. */
public class BannerBean {
    public static class DataBean {
        private String url;
        private String pic;

        public DataBean(String url, String pic) {
            this.url = url;
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }
    }
}
