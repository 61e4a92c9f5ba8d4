/*
 * Server response that carries a list of question banks. Each entry gives the bank's id, its name
 * and an image reference as a string, used to list tests and to pick which one to open.
 */
package com.selbedex.sport.bean;

import com.welnelix.util.http.CodeMsgBean;

import java.util.List;

/**
 * 精选题库列表
 */
public class TestCommentBean extends CodeMsgBean {
    private List<TopicComment> list;

    public List<TopicComment> getList() {
        return list;
    }

    public void setList(List<TopicComment> list) {
        this.list = list;
    }

    public static class TopicComment {
        private String id;
        private String examName;
        private String examImage;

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

        public String getExamImage() {
            return examImage;
        }

        public void setExamImage(String examImage) {
            this.examImage = examImage;
        }
    }
}
