/*
 * Parses JSON text into a given class with fastjson; YlHttp uses it for response bodies.
 */
package com.welnelix.util.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

public class JsonUtil {
    /**
     * 使用 fastjson 将json字符串解析为对象
     */
    public static <T> T toObjectByJson(String json, Class<T> clazz) throws IOException {
        return JSON.parseObject(json, clazz);
    }
}
