/*
 * Lazily created shared helper that reads every VitalityStepData row through StepDbUtils, either
 * newest date first or in the store's default order. Each query overwrites the single data field
 * and returns that list, so the field holds only the latest result.
 */
package com.selbedex.sport.mpchart;

import com.today.step.lib.Logger;
import com.today.step.lib.StepDbUtils;
import com.today.step.lib.VitalityStepData;

import java.util.List;

public class LookMoreUtils {
    private static LookMoreUtils lookMoreUtils;

    /**
     * Synchronized so that two threads cannot both see null and each create an instance; the
     * public constructor still allows further instances.
     */
    public static synchronized LookMoreUtils getInstance() {
        if (lookMoreUtils==null){
            lookMoreUtils=new LookMoreUtils();
            return lookMoreUtils;
        }else{
            return lookMoreUtils;
        }

    }

    List<VitalityStepData> data;

    public LookMoreUtils(){

    }
    /**
     * 获取所有数据（按日期倒序）
     */
    public List<VitalityStepData> getAllData(){
       data= StepDbUtils.getQueryAllDescByDate(VitalityStepData.class);
        Logger.d("-------"+data.toString());
        return data;
    }

    /**
     * 获取所有数据
     */
    public List<VitalityStepData> getData(){
        data= StepDbUtils.getQueryAll(VitalityStepData.class);
        return data;
    }
}
