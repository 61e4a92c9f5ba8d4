/*
 * Receives YlHttp outcomes: a parsed result, error text, a failure-code body, or no data.
 */
package com.welnelix.util.http;

public interface IUpdateUI<T> {
    void success(T t);
    void error(String message);
    void failCode(CodeMsgBean codeMsgBean);
    void noData();
}
