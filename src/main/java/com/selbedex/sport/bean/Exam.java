/*
 * Serializable record of one test: its id, its name, the score bands in ResultEntity and the
 * questions in ExamJson. Writing it through Java serialization also writes both nested objects, so
 * they must be serializable too.
 */
package com.selbedex.sport.bean;

import java.io.Serializable;

/**
 * 一套题：名称、结果分段和题目
 */
public class Exam implements Serializable {
    private String id;
    private String examName;
    private ResultEntity resultJson;
    private ExamJson examJson;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public ResultEntity getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultEntity resultJson) {
        this.resultJson = resultJson;
    }

    public ExamJson getExamJson() {
        return examJson;
    }

    public void setExamJson(ExamJson examJson) {
        this.examJson = examJson;
    }
}
