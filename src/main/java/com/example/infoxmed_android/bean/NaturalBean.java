/*
 * The outer class carries only DataBean, a Serializable record of one grant project. Its fields
 * are all Strings except the int id. Most fields have both a getter and a setter. abstractFinished
 * and reportAlbum have only getters, and updatedAt has only a setter.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

/** NSFC (国自然) grant projects. */
public class NaturalBean {
    /**
     * Serializable lets an instance go whole into an Intent or Bundle extra. Every field must stay
     * Serializable, which Strings and int are.
     */
    public static class DataBean implements Serializable {
        /**
         * The int id defaults to 0 until set, while every String field defaults to null.
         */
        private int id;
        private String title;
        private String owner;
        /**
         * projectId is a String and is kept separate from the int id above.
         */
        private String projectId;
        /**
         * startTime and endTime are raw strings. No date parsing happens here, and nothing checks
         * that the start comes before the end.
         */
        private String startTime;
        private String endTime;
        /**
         * approveYear is a String, so years compare as text, not as numbers.
         */
        private String approveYear;
        private String projectType;
        /**
         * amount is a String, so no arithmetic or currency formatting happens in this class.
         */
        private String amount;
        private String organization;
        /**
         * There are three separate category names, each read and set on its own.
         */
        private String categoryName1;
        private String categoryName2;
        private String categoryName3;
        /**
         * The English and Chinese abstracts are held side by side, and either may be null when not
         * supplied.
         */
        private String abstractEnglish;
        private String abstractChinese;
        /**
         * abstractFinished has a getter but no setter, so only reflective filling such as JSON
         * parsing can set it.
         */
        private String abstractFinished;
        /**
         * reportAlbum likewise has only a getter, so it is set only through field-level filling.
         */
        private String reportAlbum;
        /**
         * updatedAt has a setter but no getter, so the value can be stored but not read back
         * through this class.
         */
        private String updatedAt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getApproveYear() {
            return approveYear;
        }

        public void setApproveYear(String approveYear) {
            this.approveYear = approveYear;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getCategoryName1() {
            return categoryName1;
        }

        public void setCategoryName1(String categoryName1) {
            this.categoryName1 = categoryName1;
        }

        public String getCategoryName2() {
            return categoryName2;
        }

        public void setCategoryName2(String categoryName2) {
            this.categoryName2 = categoryName2;
        }

        public String getCategoryName3() {
            return categoryName3;
        }

        public void setCategoryName3(String categoryName3) {
            this.categoryName3 = categoryName3;
        }

        public String getAbstractEnglish() {
            return abstractEnglish;
        }

        public void setAbstractEnglish(String abstractEnglish) {
            this.abstractEnglish = abstractEnglish;
        }

        public String getAbstractChinese() {
            return abstractChinese;
        }

        public void setAbstractChinese(String abstractChinese) {
            this.abstractChinese = abstractChinese;
        }

        public String getAbstractFinished() {
            return abstractFinished;
        }

        public String getReportAlbum() {
            return reportAlbum;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
