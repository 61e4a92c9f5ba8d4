/*
 * Callback contract that receives distance and calorie text along with the raw step count.
 */
package com.selbedex.sport;

/**
 * 功能描述：步数回调接口
 */

public interface IStepCallBack {
    void setStep(String distance, String kcal, int step);
}
