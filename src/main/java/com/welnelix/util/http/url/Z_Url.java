/*
 * Endpoint constants for the app's server, each made by appending a path to CENTER_ADDR so the
 * host changes in one place; URL_USER_GUIDE is a full literal that would not follow such a change.
 */
package com.welnelix.util.http.url;

public class Z_Url {
    /**
     * Must keep its trailing slash, since every path appended below starts without one.
     */
    private static final String CENTER_ADDR="https://service.example/";
    //获取版本信息
    public static final String URL_GET_VERSION=CENTER_ADDR+"pedometer/app-common/version/info";

    //用户注册
    public static final String URL_REGISTER= CENTER_ADDR+"pedometer/login/register";
    //用户登陆
    public static final String URL_LOGIN=CENTER_ADDR+"pedometer/login/login";
    //上传步数信息
    public static final String ADD_STEP=CENTER_ADDR+"pedometer/step/add";
    //获取用户运动步数信息
    public static final String FIND_STEP=CENTER_ADDR+"pedometer/step/select";
    //获取用户详细信息
    public static final String FIND_USERINFO=CENTER_ADDR+"pedometer/user-info/select";
    //更新用户详细信息
    public static final String UPDATE_USERINFO=CENTER_ADDR+"pedometer/user-info/update";


    //用户帮助页
    public static final String URL_USER_GUIDE="https://service.example/pedometer/html/guidance/main.html";

    //精选题库
    //精选题库列表
    public static final String URL_COMMENT_LIST=CENTER_ADDR+"pedometer/exam/simple/getList";
    //精选题库信息详情
    public static final String URL_COMMENT_INFO=CENTER_ADDR+"pedometer/exam/simple/getInfo";
    //提交精选题库信息
    public static final String URL_COMMENT_RESULT=CENTER_ADDR+"pedometer/exam/submit";
    //新增精选题库信息
    public static final String URL_COMMENT_ADD=CENTER_ADDR+"pedometer/topic/simple/add";
}
