/*
 * Holder of one answer option, built in a single constructor call. It takes the option text, the
 * correct answer, an answered flag, an int select state, the user's answer and the question id.
 * Only content and answer have getters.
 */
package com.example.infoxmed_android.bean;

/** An answer option of a question-bank question, with the correct and the chosen answer. */
public class RoutineTrainingAnswerBean {
    private String content;
    private String answer;
    private boolean answered;
    /**
     * selectState is an int, not a boolean, and this class defines no meaning for its values.
     */
    private int selectState;
    private String userAnswer;
    /**
     * quesId is a String here, unlike the int quesId in YkbQuestionListBean.
     */
    private String quesId;

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public RoutineTrainingAnswerBean(String content, String answer, boolean answered, int selectState,
            String userAnswer, String quesId) {
        this.content = content;
        this.answer = answer;
        this.answered = answered;
        this.selectState = selectState;
        this.userAnswer = userAnswer;
        this.quesId = quesId;
    }
}
