/*
 * Keeps one shared flag and one integer id in mutable static fields.
 */
package com.welnelix.util.common;

/**
 * 描述:记录是不是首次加载
 */
public class YesOrNoLoadingOnstart {
    public static boolean INDEX=false;//如果是第一次加载销毁index标示置false
    public static int INDEX_ID=0;//记录首次加载的id值
}
