/*
 * Response that carries one Exam on top of CodeMsgBean's fields; it is Serializable so it can
 * travel as the "exam" intent extra.
 */
package com.selbedex.sport.bean;

import com.welnelix.util.http.CodeMsgBean;

import java.io.Serializable;

public class ExamBean extends CodeMsgBean implements Serializable {
    public Exam exam;

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }
}
