package com.welnelix.util.error_handle;

/**
 * IViewResponse 的类型参数，没有内容
 */
public class VaryData {
}
