package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A video in a chat reply (WS messageType 13). */
public class WSResponseVideoBean implements Serializable {
    private String title;
    private String subTitle;
    private String author;
    private String videoPic;
    private String filePic;
    private String videoDuration;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getFilePic() {
        return filePic;
    }

    public String getVideoDuration() {
        return videoDuration;
    }
}
