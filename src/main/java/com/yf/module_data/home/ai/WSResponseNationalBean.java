/*
 * Holds a grant search from a chat reply in two parts: the arguments the search used and the list
 * of matching projects. Both nested classes are static, so unlike inner classes they carry no
 * reference to an outer instance and can be created and serialized alone. Every getter returns the
 * stored value as is, so an absent list is null, not empty.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;
import java.util.List;

/** NSFC (国自然) results in a chat reply (WS messageType 6/36): the search arguments and projects. */
public class WSResponseNationalBean implements Serializable {
    private CallFunctionArgsBean callFunctionArgs;
    private List<CallFunctionResultBean> callFunctionResult;

    public CallFunctionArgsBean getCallFunctionArgs() {
        return callFunctionArgs;
    }

    public List<CallFunctionResultBean> getCallFunctionResult() {
        return callFunctionResult;
    }

    public static class CallFunctionArgsBean implements Serializable {
        /**
         * dwmc, fzr and xmmc are the argument names as sent; each may be null when absent.
         */
        private String dwmc;
        private String fzr;
        private String xmmc;

        public String getDwmc() {
            return dwmc;
        }

        public String getFzr() {
            return fzr;
        }

        public String getXmmc() {
            return xmmc;
        }
    }

    public static class CallFunctionResultBean implements Serializable {
        /**
         * Only id is numeric; ids, years, dates and amounts are all strings, so they keep the
         * server's format and must be parsed before arithmetic or ordering by value.
         */
        private int id;
        private String title;
        private String owner;
        private String projectId;
        private String startTime;
        private String endTime;
        private String approveYear;
        private String projectType;
        private String amount;
        private String organization;
        /**
         * Three fixed fields rather than a list; any may be null, so a display must skip empty
         * levels.
         */
        private String categoryName1;
        private String categoryName2;
        private String categoryName3;
        /**
         * The two abstracts are separate fields, and either may be null, so a display that picks
         * one language should fall back to the other.
         */
        private String abstractEnglish;
        private String abstractChinese;
        private String updatedAt;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getOwner() {
            return owner;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getApproveYear() {
            return approveYear;
        }

        public String getProjectType() {
            return projectType;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrganization() {
            return organization;
        }

        public String getCategoryName1() {
            return categoryName1;
        }

        public String getCategoryName2() {
            return categoryName2;
        }

        public String getCategoryName3() {
            return categoryName3;
        }

        public String getAbstractEnglish() {
            return abstractEnglish;
        }

        public String getAbstractChinese() {
            return abstractChinese;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
