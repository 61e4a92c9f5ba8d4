/*
 * Server response holding a user's profile: birthday, height, sex, weight and derived body figures
 * such as BMI, body fat and basal metabolism. Every field is a string, so callers parse the
 * numbers and compare the codes as text.
 */
package com.selbedex.sport.bean;

import com.welnelix.util.http.CodeMsgBean;

/**
 * 用户详细信息。sex 为 "1"/"2"，weight 以克为单位
 */
public class UserInfoBean extends CodeMsgBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String userId;
        private String birthday;
        private String height;
        /**
         * Sex is stored as the string "1" or "2", so checks must compare strings.
         */
        private String sex;
        /**
         * Weight is in grams as a string, so "65000" means 65 kg.
         */
        private String weight;
        /**
         * BMI, body fat and basal metabolism come from the server as strings, in the same way as
         * the other fields.
         */
        private String bmi;
        private String bodyFat;
        private String baseMetabolize;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getBodyFat() {
            return bodyFat;
        }

        public void setBodyFat(String bodyFat) {
            this.bodyFat = bodyFat;
        }

        public String getBaseMetabolize() {
            return baseMetabolize;
        }

        public void setBaseMetabolize(String baseMetabolize) {
            this.baseMetabolize = baseMetabolize;
        }
    }
}
