/*
 * Holds one question-bank question: its ids and position, text and image, type and options as raw
 * strings, answer and explanation, two boolean flags, collect status, modify time and attempt
 * counts. All fields are filled from outside; getters return them as is, so absent ints read 0,
 * absent booleans false and absent strings null.
 */
package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A question-bank question in a chat reply (WS messageType 19). */
public class WSResponseYkbQuestionBean implements Serializable {
    /**
     * Three separate ids; nothing here ties quesId or ykbMenuId to id.
     */
    private int id;
    private int quesId;
    private int ykbMenuId;
    private int number;
    private int order;
    private String title;
    private String titleImg;
    private String typeStr;
    /**
     * optionsStr stays one raw string; splitting it into choices is left to the caller.
     */
    private String optionsStr;
    private String answer;
    private String explain;
    private boolean choose;
    private boolean answerType;
    private int collectStatus;
    private String modifyTime;
    private String restore;
    /**
     * The three counts are independent ints; nothing keeps winCount + errCount equal to
     * totalCount, so a ratio such as winCount / totalCount must guard against totalCount being 0
     * (e.g. 0 / 0 would throw ArithmeticException in int division).
     */
    private int totalCount;
    private int winCount;
    private int errCount;

    public int getId() {
        return id;
    }

    public int getQuesId() {
        return quesId;
    }

    public int getYkbMenuId() {
        return ykbMenuId;
    }

    public int getNumber() {
        return number;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getTypeStr() {
        return typeStr;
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

    public boolean isChoose() {
        return choose;
    }

    public boolean isAnswerType() {
        return answerType;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getRestore() {
        return restore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getErrCount() {
        return errCount;
    }
}
