/*
 * Carries the status code and message an interface reply returns, both as plain strings. Each
 * field is null until its setter is called.
 */
package com.welnelix.util.http;

/**
 * 接口返回的状态码和提示信息
 */
public class CodeMsgBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
