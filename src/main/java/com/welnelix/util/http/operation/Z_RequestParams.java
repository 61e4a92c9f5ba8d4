/*
 * Builds the form parameter maps for the app's server requests, one static factory per request.
 * Each call creates a new HashMap and puts every argument under its server field name. A null
 * argument is therefore stored as a null value rather than left out. No method checks or converts
 * its arguments, so every value, numbers included, is passed on as a string.
 */
package com.welnelix.util.http.operation;

import java.util.HashMap;
import java.util.Map;

/**
 * 各接口的请求参数
 */
public class Z_RequestParams {

    //用户登陆
    public static Map<String, String> getLogin(String name, String password) {
        // Name and password go under these two keys, the same ones the tests use when they post a
        // login form.
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("password", password);
        return params;
    }

    //用户注册
    public static Map<String, String> getRegister(String name, String password, String phone) {
        // The tests' raw register request sends these same three keys: name, password and phone.
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("password", password);
        params.put("phone", phone);
        return params;
    }

    //获取用户详细信息
    public static Map<String, String> findInfo(String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        return params;
    }

    //更新用户详细信息
    public static Map<String, String> updateInfo(String phone, String email, String name, String birthday,
                                                 String headImage, String sex, String userId, String target,
                                                 String height, String weight, String bmi, String bodyFat,
                                                 String baseMetabolize) {
        // All thirteen fields go into every map. The profile update form in the tests uses the
        // same userId, sex, weight and bmi keys.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("email", email);
        params.put("name", name);
        params.put("birthday", birthday);
        params.put("headImage", headImage);
        params.put("sex", sex);
        params.put("userId", userId);
        params.put("target", target);
        params.put("height", height);
        params.put("weight", weight);
        params.put("bmi", bmi);
        params.put("bodyFat", bodyFat);
        params.put("baseMetabolize", baseMetabolize);
        return params;
    }

    //获取用户运动步数信息
    public static Map<String, String> selectStep(String userId, String startDate, String endDate) {
        // The tests query this range with yyyy-MM-dd dates, starting two days back and ending
        // today. They get one row back for each stored day in the range.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return params;
    }

    //精选题库列表
    public static Map<String, String> getExamList(String start, String size) {
        // Both paging values are put into the map exactly as the caller passes them, with no
        // parsing.
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", start);
        params.put("size", size);
        return params;
    }

    //精选题库信息详情
    public static Map<String, String> getExamInfo(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        return params;
    }

    //提交精选题库信息
    public static Map<String, String> getExamResult(String userId, String tag, String score, String allResult,
                                                    String examId) {
        // Five fields describe one submitted exam. allResult goes through as the single string the
        // caller built.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("tag", tag);
        params.put("score", score);
        params.put("allResult", allResult);
        params.put("examId", examId);
        return params;
    }

    //新增精选题库信息
    public static Map<String, String> addTopic(String name, String image, String content) {
        // Name, image and content go in unchanged.
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("image", image);
        params.put("content", content);
        return params;
    }
}
