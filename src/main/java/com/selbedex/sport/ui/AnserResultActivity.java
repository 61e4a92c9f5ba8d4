/*
 * Result screen shown after an exam. It reads the score, a type and the serialized ExamBean from
 * the launching intent. It then picks the result band whose range contains the score to fill the
 * advice and label text. Finally it posts the label, the score, the user's joined answers and the
 * exam id to a collection endpoint. init reads the bound view fields, so it must only run after
 * the layout from getLayout has been bound. Three section titles toggle their panels, and the
 * back-home view opens the main page and closes this screen.
 */
package com.selbedex.sport.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.today.step.lib.Logger;
import com.selbedex.sport.MianPageActivity;
import com.selbedex.sport.R;
import com.selbedex.sport.bean.ExamBean;
import com.selbedex.sport.bean.QuestionEntitiy;
import com.selbedex.sport.bean.ResultEntity;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;
import com.welnelix.util.shard.InfoShare;

import java.util.List;

public class AnserResultActivity extends BaseActivity {

    @Bind(R.id.check_title_txt)
    TextView mTitle;
    @Bind(R.id.title_back_img)
    ImageView mTitleBack;
    @Bind(R.id.count_num_layout)
    LinearLayout mResultLay;
    @Bind(R.id.count_num)
    TextView mCountNum;
    @Bind(R.id.advise_txt)
    TextView mAdviseTxt;
    @Bind(R.id.back_home)
    TextView mBackHome;
    @Bind(R.id.cause_question_txt)
    TextView mCauseQuestionTxt;
    @Bind(R.id.cause_answer_layout)
    LinearLayout mCauseAnswerLayout;
    @Bind(R.id.prevent_sub_health_title)
    TextView mPreventSubHealthTitle;
    @Bind(R.id.prevent_sub_health_imag)
    ImageView mPreventSubHealthImag;
    @Bind(R.id.sub_health_harm_title)
    TextView mSubHealthHarmTitle;
    @Bind(R.id.sub_health_harm_content)
    LinearLayout mSubHealthHarmLay;
    @Bind(R.id.result_layout)
    LinearLayout mResultLookLay;
    /**
     * Score from the "count" intent extra, or 0 when the extra is absent.
     */
    int count;
    int type;
    ExamBean examBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayout() {
        return R.layout.answer_layout;
    }

    @Override
    public void init() {
        mTitle.setText(getResources().getString(R.string.result_title));
        count = getIntent().getIntExtra("count", 0);
        type = getIntent().getIntExtra("type", 0);
        // The ExamBean is a precondition: the steps below dereference it, its exam and its result
        // entity without null checks, so a launch without the "exam" extra throws.
        examBean = (ExamBean) getIntent().getSerializableExtra("exam");
        mResultLay.setVisibility(View.VISIBLE);
        // Shows the raw score first; a matching band below replaces this with the band's type
        // text.
        if (mCountNum != null) mCountNum.setText("" + count);

        // The extra result section appears only when the exam name contains the result file name
        // as a substring. For example, an exam named "Sleep test" with a file name of "Sleep"
        // shows it.
        if (examBean.getExam().getExamName().contains(examBean.getExam().getResultJson().getFileName())) {
            mResultLookLay.setVisibility(View.VISIBLE);
        } else {
            mResultLookLay.setVisibility(View.GONE);
        }

        Logger.d("result----" + count);
        ResultEntity resultEntity = examBean.getExam().getResultJson();
        List<ResultEntity.Result> results = resultEntity.getResult();
        // Each band is open at the bottom and closed at the top (low < count <= height). With
        // bands 0–30 and 30–60, a score of 30 falls in the first and 31 in the second. Every band
        // is checked, so if ranges overlap the last match wins. A score that matches no band, such
        // as 0 when the lowest band starts at 0, keeps the numeric score as the label.
        for (int j = 0; j < results.size(); j++) {
            if (count > results.get(j).getLow() && count <= results.get(j).getHeight()) {
                mAdviseTxt.setText(results.get(j).getDetail());
                mCountNum.setText(results.get(j).getType());
            }
        }
        // Joins each question's user selection with "-", so selections 1, 3 and 2 give "1-3-2"; an
        // empty question list gives an empty string.
        List<QuestionEntitiy> questions = examBean.getExam().getExamJson().getExam();
        StringBuilder userResult = new StringBuilder();
        for (int i = 0; i < questions.size(); i++) {
            userResult.append(questions.get(i).getUserSelect());
            if (i != questions.size() - 1) {
                userResult.append("-");
            }

        }
        Logger.d("---result----" + userResult);

        // The label sent is whatever mCountNum shows at this point: the matched band's type, or
        // the raw score when no band matched.
        postExamResult(mCountNum.getText().toString(), String.valueOf(count), userResult.toString(), examBean.getExam().getId());
    }

    /**
     * Fixed-threshold mapping from score to advice text, status text and colour: under 30 is
     * green, 30–49 yellow, 50–79 blue, and 80 or more red. A score of 50 therefore takes the third
     * branch. init does not call it.
     */
    public void getAdvisementTxt(int count) {
        if (count < 30) {
            mAdviseTxt.setText(getResources().getString(R.string.sub_health_result_txt0));
            mCountNum.setText(getResources().getString(R.string.sub_health_status_txt1));
            mCountNum.setTextColor(0xff00ff00);
        } else if (count >= 30 && count < 50) {
            mAdviseTxt.setText(getResources().getString(R.string.sub_health_result_txt1));
            mCountNum.setText(getResources().getString(R.string.sub_health_status_txt2));
            mCountNum.setTextColor(0xffffff00);
        } else if (count >= 50 && count < 80) {
            mAdviseTxt.setText(getResources().getString(R.string.sub_health_result_txt2));
            mCountNum.setText(getResources().getString(R.string.sub_health_status_txt3));
            mCountNum.setTextColor(Color.BLUE);
        } else {
            mAdviseTxt.setText(getResources().getString(R.string.sub_health_result_txt3));
            mCountNum.setText(getResources().getString(R.string.sub_health_status_txt4));
            mCountNum.setTextColor(Color.RED);
        }
    }

    @OnClick({R.id.cause_question_txt, R.id.prevent_sub_health_title, R.id.sub_health_harm_title, R.id.back_home})
    public void onViewClick(View view) {
        // Each section title switches its own panel between VISIBLE and GONE. Only VISIBLE counts
        // as shown, so a panel that is INVISIBLE becomes VISIBLE on the next click.
        switch (view.getId()) {
            case R.id.cause_question_txt:
                if (mCauseAnswerLayout.getVisibility() == View.VISIBLE) {
                    mCauseAnswerLayout.setVisibility(View.GONE);
                } else {
                    mCauseAnswerLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.prevent_sub_health_title:
                if (mPreventSubHealthImag.getVisibility() == View.VISIBLE) {
                    mPreventSubHealthImag.setVisibility(View.GONE);
                } else {
                    mPreventSubHealthImag.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sub_health_harm_title:
                if (mSubHealthHarmLay.getVisibility() == View.VISIBLE) {
                    mSubHealthHarmLay.setVisibility(View.GONE);
                } else {
                    mSubHealthHarmLay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back_home:
                // finish() after starting the main page removes this result screen from the back
                // stack, so pressing Back on the main page does not return here.
                startActivity(new Intent(AnserResultActivity.this, MianPageActivity.class));
                finish();
                break;

        }

    }


    /**
     * 提交考试结果
     */

    public void postExamResult(String tag, String score, String allResult, String id) {
        // The user id comes from InfoShare under the key "yl_user_id", and whatever value it
        // returns is passed to the request unchanged.
        String userID = InfoShare.readDataStr(AnserResultActivity.this, "yl_user_id");
        // All four callbacks are empty, so neither success nor failure of the submission changes
        // anything on this screen.
        YlHttp<CodeMsgBean> http = new YlHttp<CodeMsgBean>(AnserResultActivity.this, CodeMsgBean.class, new IUpdateUI<CodeMsgBean>() {
            @Override
            public void success(CodeMsgBean allData) {

            }
            @Override
            public void noData() {
            }
            @Override
            public void failCode(CodeMsgBean code) {
            }
            @Override
            public void error(String msg) {
            }
        });
        // The request body is built by Z_RequestParams.getExamResult from the user id, label,
        // score, answer string and exam id, in that order.
        http.post("https://collect.sportapp.example/pedometer/exam/submit", Z_RequestParams.getExamResult(userID,tag,score,allResult,id),false);
    }


}
