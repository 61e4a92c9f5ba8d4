/*
 * Outcome messages; getCode returns each constant's text, which YlHttp passes to toasts and error
 * callbacks.
 */
package com.welnelix.util.http;

public enum CodeType {
    CodeNONet("网络未连接，连接网络再试试"),CodeNoData("网络不给力，重新刷新试试"),CodeNetChai("网络开小差了，重新刷新试试"),Code1006("1006");
    private String detail;
    CodeType(String detail){
        this.detail=detail;
    }
    public String getCode(){
        return detail;
    }
}
