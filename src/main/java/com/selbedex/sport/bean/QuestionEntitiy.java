/*
 * One question with its answer options and the option the user chose. It is serializable together
 * with its nested Answer list.
 */
package com.selbedex.sport.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一道题和它的选项，userSelect 为用户选中的选项号
 */
public class QuestionEntitiy implements Serializable {
    private String questionId;
    private String question;
    private List<Answer> answers;
    /**
     * Holds the chosen option's number as a string, and stays null until it is set.
     */
    private String userSelect;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public String getUserSelect() {
        return userSelect;
    }

    public void setUserSelect(String userSelect) {
        this.userSelect = userSelect;
    }

    /**
     * A static nested class, so an Answer serializes without an enclosing QuestionEntitiy
     * instance.
     */
    public static class Answer implements Serializable {
        private String optionNum;
        private String optionStr;
        /**
         * The score is held as a string, so callers must parse it before adding scores up.
         */
        private String score;

        public String getOptionNum() {
            return optionNum;
        }

        public void setOptionNum(String optionNum) {
            this.optionNum = optionNum;
        }

        public String getOptionStr() {
            return optionStr;
        }

        public void setOptionStr(String optionStr) {
            this.optionStr = optionStr;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
