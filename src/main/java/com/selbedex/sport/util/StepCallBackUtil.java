/*
 * Keeps one static step callback and passes distance, calorie and step values on to it.
 */
package com.selbedex.sport.util;

import com.selbedex.sport.IStepCallBack;

/**
 * 功能描述：步数回调
 */

public class StepCallBackUtil {
    public static IStepCallBack mCallBack;

    public static void setmCallBack(IStepCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * setmCallBack must run first. While mCallBack is null, this call throws NullPointerException.
     */
    public static void doStepCallBack(String distanceValue, String calories, int realStep) {
        mCallBack.setStep(distanceValue, calories, realStep);
    }

}
