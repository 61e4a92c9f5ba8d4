/*
 * Runs a scored questionnaire. onCreate sets the layout and gesture detector and calls initData,
 * which reads the "position" and "id" extras and posts the id to fetch an ExamBean. On success
 * each question becomes one ViewFlipper page built by addQuestionView. Tapping an answer adds its
 * score to count and advances; on the last page it opens AnserResultActivity with count, type and
 * exam. Swipes handled in onFling move between pages, and every move changes i, count and the
 * title counter together so that i stays equal to the displayed page.
 */
package com.selbedex.sport.ui.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.today.step.lib.Logger;
import com.selbedex.sport.R;
import com.selbedex.sport.adapter.QuestionAnswerAdapter;
import com.selbedex.sport.bean.ExamBean;
import com.selbedex.sport.bean.QuestionEntitiy;
import com.selbedex.sport.ui.AnserResultActivity;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 子健康评测类
 */
public class SubHealthQuestionActivity extends Activity implements GestureDetector.OnGestureListener {
    private Context mContext;

    @Bind(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    /**
     * Exam name from the response, shown before the progress counter in the title.
     */
    String questionTitle;

    @Bind(R.id.check_title_txt)
    TextView mTitle;
    String mQuestionCode;

    /**
     * Slots 0 and 1 animate forward moves; slots 2 and 3 animate backward moves.
     */
    Animation animations[] = new Animation[4];
    //用户手指手势动作
    GestureDetector mGestureDetector;
    /*** 手指滑动的距离,两次手势*/
    final int FLIP_DISTANCE = 50;

    /**
     * mPosition comes from the "position" extra and is passed on as "type". questionOpt is the
     * option chosen on the last page.
     */
    int mPosition,questionOpt;
    /**
     * Stays empty until the request succeeds, so until then size minus one is -1 and no page index
     * matches it.
     */
    List<QuestionEntitiy> mQuestion = new ArrayList<>();
    String id;
    QuestionAnswerAdapter adapter;
    ExamBean examBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_layout);
        mContext = this;
        // The detector receives events only through the onTouchEvent override below.
        mGestureDetector = new GestureDetector(this, this);
        initData();
    }

    public void initData() {
        // The two bound fields are assigned here by findViewById.
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        mTitle = (TextView) findViewById(R.id.check_title_txt);
        mPosition = getIntent().getIntExtra("position", 0);
        id = getIntent().getStringExtra("id");
        Logger.d("---initData---" + id + "pos-----" + mPosition);
        postExamInfo(id);

        animations[0] = AnimationUtils.loadAnimation(this, R.anim.left_in);
        animations[1] = AnimationUtils.loadAnimation(this, R.anim.left_out);
        animations[2] = AnimationUtils.loadAnimation(this, R.anim.right_in);
        animations[3] = AnimationUtils.loadAnimation(this, R.anim.right_out);

    }

    public void postExamInfo(String id) {
        // Only success builds pages; the other callbacks just log, leaving the flipper empty and
        // the title unset.
        YlHttp<ExamBean> http = new YlHttp<ExamBean>(this, ExamBean.class, new IUpdateUI<ExamBean>() {
            @Override
            public void success(ExamBean allData) {
                Logger.d("postExamInfo  success" + allData.getExam().getExamJson().getExam());
                examBean =allData;
                mQuestion = allData.getExam().getExamJson().getExam();
                questionTitle = allData.getExam().getExamName();
                // Pages are added in list order, so page index j matches mQuestion index j.
                for (int j = 0; j < mQuestion.size(); j++) {
                    QuestionEntitiy entity = allData.getExam().getExamJson().getExam().get(j);
                    Logger.d("---postExamInfo -question----" + entity);
                    mViewFlipper.addView(addQuestionView(entity));
                }
                // The counter starts at zero, e.g. "(0/10)" for ten questions.
                mQuestionCode = "(" + 0 + "/" + mQuestion.size() + ")";
                mTitle.setText(questionTitle + mQuestionCode);
            }

            @Override
            public void noData() {
                Logger.d("postExamInfo  noData");
            }

            @Override
            public void failCode(CodeMsgBean code) {
                Logger.d("postExamInfo  failCode" + code.getMsg());
            }

            @Override
            public void error(String msg) {
                Logger.d("postExamInfo  error" + msg);
            }
        });
        http.post("https://collect.example/pedometer/exam/simple/getInfo", Z_RequestParams.getExamInfo(id), false);

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, which calls onFling for a swipe; its result is
        // returned as handled.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * i is the index of the question on display; count is the running total of the scores of the
     * answers chosen on pages already passed, plus the last page's answer once it is tapped.
     */
    int i, count = 0;

    /**
     * The adapter field is overwritten on each call, so after loading it holds the last page's
     * adapter.
     */
    private View addQuestionView(final QuestionEntitiy question) {
        View view = View.inflate(this, R.layout.activity_question_content_layout, null);
        TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        ListView listview = (ListView) view.findViewById(R.id.lv_question_answer);
        adapter = new QuestionAnswerAdapter(this, question);
        listview.setAdapter(adapter);
        tvQuestion.setText(question.getQuestionId() + "." + question.getQuestion());
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On the last page a tap does not advance and i stays on it. It scores the answer,
                // in place of an answer chosen there before, and opens the result with count, type
                // and exam.
                if (mViewFlipper.getDisplayedChild() == (mQuestion.size() - 1)) {
                    questionOpt= position;
                    // Subtracting the earlier selection keeps repeated taps from adding up: with
                    // an earlier choice worth 2 and a new tap worth 5, count rises by 3. On a
                    // first tap, selectedScore returns 0.
                    count += Integer.parseInt(mQuestion.get(i).getAnswers().get(position).getScore()) - selectedScore(question);
                    // The selection is stored after scoring, so selectedScore above still saw the
                    // previous choice.
                    question.setUserSelect(mQuestion.get(i).getAnswers().get(position).getOptionNum());
                    mQuestionCode = "(" + i + "/" + mQuestion.size() + ")";
                    Logger.d(" 题数 ===" + i + " 分数 ======" + count);
                    Intent in = new Intent(mContext, AnserResultActivity.class);
                    in.putExtra("count", count);
                    in.putExtra("type", mPosition);
                    in.putExtra("exam", examBean);
                    startActivity(in);
                    mViewFlipper.stopFlipping();
                } else {
                    mViewFlipper.setInAnimation(animations[0]);
                    mViewFlipper.setOutAnimation(animations[1]);
                    mViewFlipper.showNext();
                    // Moving back already took this page's earlier score off count, so the full
                    // score of the tap is added.
                    count += Integer.parseInt(mQuestion.get(i).getAnswers().get(position).getScore());
                    question.setUserSelect(mQuestion.get(i).getAnswers().get(position).getOptionNum());
                    Logger.d(" 题数 ===" + i + " 分数 ======" + count);
                    // i is advanced after the score is read, so the score comes from the page just
                    // answered.
                    i++;
                    // The counter shows how many questions have been answered, e.g. "(1/10)" after
                    // the first.
                    mQuestionCode = i + "/" + mQuestion.size();
                    mTitle.setText(questionTitle + "(" + mQuestionCode + ")");
                    Logger.d("count ----" + count);
                }

            }
        });
        return view;

    }

    /**
     * 该题已选答案的分数，未作答为 0
     */
    private int selectedScore(QuestionEntitiy question) {
        // The first answer whose option number equals the stored selection gives the score.
        for (QuestionEntitiy.Answer answer : question.getAnswers()) {
            if (answer.getOptionNum().equals(question.getUserSelect())) {
                return Integer.parseInt(answer.getScore());
            }
        }
        return 0;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A right swipe of more than 50 pixels moves back; on the first page it changes nothing
        // and falls through to return false.
        if ((e2.getX() - e1.getX()) > FLIP_DISTANCE) {//向右滑动
            if (mViewFlipper.getDisplayedChild() == 0) {
                mViewFlipper.stopFlipping();
            } else {
                mViewFlipper.setInAnimation(animations[2]);
                mViewFlipper.setOutAnimation(animations[3]);
                mViewFlipper.showPrevious();
                if (i > 0) {
                    // i is stepped back first, so the score removed is the one for the page now
                    // shown. For example, with count 7 after answering page 0 with 3 and page 1
                    // with 4, swiping back from page 2 leaves count at 3.
                    i--;
                    count -= selectedScore(mQuestion.get(i));
                    Logger.d(" 题数 ===" + i + " 分数 ======" + count);
                    mQuestionCode = i + "/" + mQuestion.size();
                    mTitle.setText(questionTitle + "(" + mQuestionCode + ")");
                }
                return true;
            }

        } else if ((e1.getX() - e2.getX()) > FLIP_DISTANCE) {//向左滑动

            // A left swipe moves forward unless the last page is shown.
            if (mViewFlipper.getDisplayedChild() == (mQuestion.size() - 1)) {
                mViewFlipper.stopFlipping();
            } else {
                mViewFlipper.setInAnimation(animations[0]);
                mViewFlipper.setOutAnimation(animations[1]);
                mViewFlipper.showNext();
                // The score of the page being left is added before i advances, which undoes the
                // subtraction made when moving back; an unanswered page adds 0.
                count += selectedScore(mQuestion.get(i));
                i++;
                Logger.d(" 题数 ===" + i + " 分数 ======" + count);
                mQuestionCode = i + "/" + mQuestion.size();
                mTitle.setText(questionTitle + "(" + mQuestionCode + ")");
                return true;
            }
        }
        return false;
    }
}
