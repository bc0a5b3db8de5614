/*
 * Holds the ASCO post-meeting list reply: a status code and a list of abstracts, each with three
 * ids, English and Chinese titles, author, meeting titles, a category and three dates. DataBean
 * has the same twelve fields, in the same order, as the WSResponseConferenceSummaryBean
 * constructor takes, so an entry can be copied into that type argument by argument.
 */
package com.yf.module_data.home.ai;

import java.util.List;

/** infoxmed20/getAscoPostMeetingHomeList: ASCO post-meeting abstracts. */
public class AscoPostMeetingListByCategoryBean {
    /**
     * An absent code reads 0 and an absent data list is null, so check data before iterating.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is the entry's own id, separate from documentId and ascoPastMeetingId; each of the
         * three ints reads 0 when absent.
         */
        private int id;
        private int documentId;
        private int ascoPastMeetingId;
        private String title;
        private String titleCn;
        private String author;
        private String ascoPastMeetingTitle;
        private String ascoPastMeetingTitleCn;
        private String categoryDetailCn;
        /**
         * The three dates stay strings exactly as received; nothing here parses or compares them.
         */
        private String createdTime;
        private String modifiedTime;
        private String publishDate;

        public int getId() {
            return id;
        }

        public int getDocumentId() {
            return documentId;
        }

        public int getAscoPastMeetingId() {
            return ascoPastMeetingId;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public String getAuthor() {
            return author;
        }

        public String getAscoPastMeetingTitle() {
            return ascoPastMeetingTitle;
        }

        public String getAscoPastMeetingTitleCn() {
            return ascoPastMeetingTitleCn;
        }

        public String getCategoryDetailCn() {
            return categoryDetailCn;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public String getPublishDate() {
            return publishDate;
        }
    }
}
