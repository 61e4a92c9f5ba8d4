/*
 * Server response that adds, to the code and message of CodeMsgBean, a list of per-day step
 * entries in which both the date and the count are strings.
 */
package com.selbedex.sport.bean;

import com.welnelix.util.http.CodeMsgBean;

import java.util.List;

/**
 * 服务器返回的每天步数，date 为 yyyy-MM-dd
 */
public class StepBean extends CodeMsgBean {
    private List<Step> data;

    public List<Step> getData() {
        return data;
    }

    public void setData(List<Step> data) {
        this.data = data;
    }

    public static class Step {
        private String date;
        /**
         * The step count arrives as a string and must be parsed before it is used as a number.
         */
        private String step;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }
    }
}
