/*
 * Shows one question's answer options in a list, each as the option text in a platform single-line
 * row, with the row position used as the item id.
 */
package com.selbedex.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbedex.sport.bean.QuestionEntitiy;

import java.util.List;

/**
 * 功能描述：一道题的答案列表，每行显示一个选项
 */
public class QuestionAnswerAdapter extends BaseAdapter {
    Context mContext;
    List<QuestionEntitiy.Answer> mAnswers;

    public QuestionAnswerAdapter(Context context, QuestionEntitiy question) {
        mContext = context;
        // Keeps the question's own answer list, so the count and rows follow that list.
        mAnswers = question.getAnswers();
    }

    @Override
    public int getCount() {
        return mAnswers.size();
    }

    @Override
    public Object getItem(int position) {
        return mAnswers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new one is inflated only when none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mAnswers.get(position).getOptionStr());
        return convertView;
    }
}
