/*
 * Pairs a result entity with a list of question entities, exposed through plain getters and
 * setters. It is Serializable so it can ride inside objects passed between activities.
 */
package com.selbedex.sport.bean;

import java.io.Serializable;
import java.util.List;

public class ExamJson implements Serializable {
    ResultEntity resultJson;
    List<QuestionEntitiy> exam;

    public ResultEntity getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultEntity resultJson) {
        this.resultJson = resultJson;
    }

    public List<QuestionEntitiy> getExam() {
        return exam;
    }

    public void setExam(List<QuestionEntitiy> exam) {
        this.exam = exam;
    }
}
