/*
 * Turns a JSON array of questions into QuestionEntitiy objects with fastjson and logs both the
 * input and the parsed list. initData parses through jsonArray, then walks each question's answer
 * list reading optionNum, optionStr and score, and returns the list as parsed.
 */
package com.selbedex.sport.util;

import com.alibaba.fastjson.JSONArray;
import com.today.step.lib.Logger;
import com.selbedex.sport.bean.QuestionEntitiy;

import java.util.List;

/**
 * 本地的问答答案数据管理工具类
 */
public class QuestionDataManger {

    public static List<QuestionEntitiy> initData(String str) {
        // A null str throws here before any parsing.
        Logger.d("-----jsonArray--"+str.toString());
        List<QuestionEntitiy> questionlist = jsonArray(str);

        for (int i = 0; i < questionlist.size(); i++) {
            QuestionEntitiy questionEntitiy = new QuestionEntitiy();

            questionEntitiy.setQuestionId(questionlist.get(i).getQuestionId());
            questionEntitiy.setQuestion(questionlist.get(i).getQuestion());
            // If getAnswers returns null, answerlist.size() on the next line throws.
            List<QuestionEntitiy.Answer> answerlist = questionlist.get(i).getAnswers();
            Logger.d("------" + answerlist.size());
            for (int j = 0; j < answerlist.size(); j++) {
                QuestionEntitiy.Answer answer = new QuestionEntitiy.Answer();
                answer.setOptionNum(answerlist.get(j).getOptionNum());
                answer.setOptionStr(answerlist.get(j).getOptionStr());
                answer.setScore(answerlist.get(j).getScore());
            }
            Logger.d("------" + answerlist.toString());
        }
        Logger.d("------" + questionlist.toString());
        return questionlist;

    }

    /**
     * 解析问题JSON为QuestionEntitiy列表
     */
    public static List<QuestionEntitiy> jsonArray(String result) {
        // Each array element is bound to a QuestionEntitiy by field name, nested answer list
        // included.
        List<QuestionEntitiy> questionlist = JSONArray.parseArray(result, QuestionEntitiy.class);
        Logger.d("-----jsonArray--"+questionlist.toString());
        return questionlist;
    }

}
