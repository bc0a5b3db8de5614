/*
 * DataDTO is one question and is Serializable for passing between screens. Every field has a
 * setter, but only title, optionsStr, answer and explain have getters. An instance is therefore
 * built field by field, and only those four values are read back through the class.
 */
package com.example.infoxmed_android.bean;

import java.io.Serializable;

/** Question-bank questions. */
public class YkbQuestionListBean {
    /**
     * All fields are primitives or Strings, so default Java serialization covers the whole record.
     */
    public static class DataDTO implements Serializable {
        /**
         * id and quesId are two separate ints, and this class does not relate them.
         */
        private int id;
        private int quesId;
        /**
         * ykbMenuId is an int link to a menu entry. It is not checked here.
         */
        private int ykbMenuId;
        /**
         * number and order are two distinct ints, both set independently. Nothing here ties either
         * one to a position in a list.
         */
        private int number;
        private int order;
        private String title;
        private String titleImg;
        private String typeStr;
        /**
         * optionsStr keeps every option in one String, the same form TrainingSearchBean uses.
         */
        private String optionsStr;
        private String answer;
        private String explain;
        /**
         * choose and answerType are booleans that stay false until their setters are called.
         */
        private boolean choose;
        private boolean answerType;
        /**
         * collectStatus is an int, not a boolean, and its values are not defined in this class.
         */
        private int collectStatus;
        /**
         * modifyTime and restore are plain strings with no parsing.
         */
        private String modifyTime;
        private String restore;
        /**
         * totalCount, winCount and errCount are three separate ints, each set on its own. For
         * example, setting 10, 7 and 3 stores exactly those values, and no sum is computed here.
         */
        private int totalCount;
        private int winCount;
        private int errCount;

        public String getTitle() {
            return title;
        }

        public String getOptionsStr() {
            return optionsStr;
        }

        public String getAnswer() {
            return answer;
        }

        public String getExplain() {
            return explain;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuesId(int quesId) {
            this.quesId = quesId;
        }

        public void setYkbMenuId(int ykbMenuId) {
            this.ykbMenuId = ykbMenuId;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }

        public void setOptionsStr(String optionsStr) {
            this.optionsStr = optionsStr;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public void setAnswerType(boolean answerType) {
            this.answerType = answerType;
        }

        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setRestore(String restore) {
            this.restore = restore;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setWinCount(int winCount) {
            this.winCount = winCount;
        }

        public void setErrCount(int errCount) {
            this.errCount = errCount;
        }
    }
}
