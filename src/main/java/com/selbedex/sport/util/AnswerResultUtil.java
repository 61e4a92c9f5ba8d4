/*
 * Parses a JSON array text with fastjson into ResultEntity objects and walks each entry's nested
 * Result list, then returns the list exactly as fastjson built it. getResultEntityList is the
 * entry point and calls getResultList once for each parsed entry.
 */
package com.selbedex.sport.util;

import com.alibaba.fastjson.JSONArray;
import com.selbedex.sport.bean.ResultEntity;

import java.util.List;

public class AnswerResultUtil {

    /**
     * 解析结果JSON为ResultEntity列表
     */
    public static List<ResultEntity> getResultEntityList(String result) {
        // parseArray binds each array element to a ResultEntity by field name, including the
        // nested result list that the loop below reads.
        List<ResultEntity> resultlist = JSONArray.parseArray(result, ResultEntity.class);
        for (int i = 0; i < resultlist.size(); i++) {
            ResultEntity resultEntity = new ResultEntity();
            resultEntity.setFileName(resultlist.get(i).getFileName());
            resultEntity.setResult(resultlist.get(i).getResult());
            resultEntity.setFileId(resultlist.get(i).getFileId());
            // If any entry's result is null, getResultList throws here, because it calls size() on
            // its argument.
            getResultList(resultlist.get(i).getResult());
        }

        return resultlist;

    }

    /**
     * Reads low, height, type and detail from each nested Result entry; an empty list does
     * nothing.
     */
    public static void getResultList(List<ResultEntity.Result> result) {
        for (int j = 0; j < result.size(); j++) {
            ResultEntity.Result result1 = new ResultEntity.Result();
            result1.setLow(result.get(j).getLow());
            result1.setHeight(result.get(j).getHeight());
            result1.setType(result.get(j).getType());
            result1.setDetail(result.get(j).getDetail());
        }
    }

}
