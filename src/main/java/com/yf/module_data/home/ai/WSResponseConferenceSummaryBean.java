/*
 * Holds one conference abstract as twelve fields set only by the constructor; with no getters or
 * setters, the values are reached only by handling the object as a whole, through Java
 * serialization or a reflection-based mapper.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A conference abstract in a chat reply (WS messageType 23/30) or the ASCO post-meeting list. */
public class WSResponseConferenceSummaryBean implements Serializable {
    private int id;
    private int documentId;
    private int ascoPastMeetingId;
    private String title;
    private String titleCn;
    private String author;
    private String ascoPastMeetingTitle;
    private String ascoPastMeetingTitleCn;
    private String categoryDetailCn;
    private String createdTime;
    private String modifiedTime;
    private String publishDate;

    /**
     * Takes arguments in the field order of AscoPostMeetingListByCategoryBean.DataBean; the three
     * ids are ints, so a missing one must be passed as 0, while text arguments may be null.
     */
    public WSResponseConferenceSummaryBean(int id, int documentId, int ascoPastMeetingId, String title, String titleCn,
            String author, String ascoPastMeetingTitle, String ascoPastMeetingTitleCn, String categoryDetailCn,
            String createdTime, String modifiedTime, String publishDate) {
        this.id = id;
        this.documentId = documentId;
        this.ascoPastMeetingId = ascoPastMeetingId;
        this.title = title;
        this.titleCn = titleCn;
        this.author = author;
        this.ascoPastMeetingTitle = ascoPastMeetingTitle;
        this.ascoPastMeetingTitleCn = ascoPastMeetingTitleCn;
        this.categoryDetailCn = categoryDetailCn;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
        this.publishDate = publishDate;
    }
}
