/*
 * Maps a video entry from JSON, using Gson @SerializedName alternates so that two spellings of the
 * title, picture and duration fill the same fields.
 */
package com.yf.module_data.home.ai;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A video in a chat reply (WS messageType 13; a surgery video of type 29 reads as one too). */
public class WSResponseVideoBean implements Serializable {
    /**
     * Gson reads "title" or else "titleZh" into this field; if both are present, the one parsed
     * last wins, and when writing, Gson uses only the name "title".
     */
    @SerializedName(value = "title", alternate = "titleZh")
    private String title;
    private String subTitle;
    private String author;
    /**
     * coverSo and duration map the same way onto videoPic and videoDuration, so JSON in the
     * WSResponseSurgeryVideoBean shape reads here with its id dropped.
     */
    @SerializedName(value = "videoPic", alternate = "coverSo")
    private String videoPic;
    private String filePic;
    @SerializedName(value = "videoDuration", alternate = "duration")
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
