/*
 * Score bands for a test together with an associated file name and id. Each band maps a score
 * range to a type label and detail text.
 */
package com.selbedex.sport.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 结果分段：得分满足 low < 分数 <= height 时取该段的 type 和 detail
 */
public class ResultEntity implements Serializable {
    private String fileName;
    private String fileId;
    private List<Result> result;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result implements Serializable {
        /**
         * Exclusive lower bound of the band.
         */
        private int low;
        /**
         * Inclusive upper bound: with bands 0–10 and 10–20, a score of 10 falls in the first band
         * and 11 in the second.
         */
        private int height;
        private String type;
        private String detail;

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
