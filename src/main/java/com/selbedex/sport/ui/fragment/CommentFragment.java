/*
 * Shows a list of question entries in a RecyclerView. onCreateView inflates the layout, starts a
 * request for entries from start "0" with size "10", and then sets up the list, so the reply fills
 * the list later by installing a QuestionListAdapter over the returned entries. A separate method
 * posts a new topic made of a name, an image and some content, and only logs the outcome. The
 * shared title bar has its back button hidden and its title taken from a string resource.
 */
package com.selbedex.sport.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.today.step.lib.Logger;
import com.selbedex.sport.R;
import com.selbedex.sport.adapter.QuestionListAdapter;
import com.selbedex.sport.bean.TestCommentBean;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;

import java.util.List;

public class CommentFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView and handed to initView for the lookups.
     */
    View view;

    LinearLayout mTitleBack;

    TextView mTitle;

    TextView mQuestionEnter;

    /**
     * Assigned in initView; the list request's success callback reads it.
     */
    RecyclerView mQuestionList;

    List<TestCommentBean.TopicComment> examlist;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not resolved
        // against the fragment container.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.comment_layout, null, false);

        // The request is sent before initView assigns mQuestionList, which is why the success
        // callback checks that field for null; if a reply arrived before initView had run, the
        // entries would be dropped and the list would stay empty.
        postExamList("0", "10");
        initView(view);

        return view;
    }


    /**
     * Sends the three values through Z_RequestParams.addTopic and reports every outcome only to
     * the log, so callers get no result back and the list shown is not refreshed.
     */
    public void postAddTopic(String name,String image,String content) {

        YlHttp<CodeMsgBean> http = new YlHttp<CodeMsgBean>(getActivity(), CodeMsgBean.class,
                new IUpdateUI<CodeMsgBean>() {
                    @Override
                    public void success(CodeMsgBean allData) {
                        Logger.d("postAddTopic  success" + allData.getMsg());
                    }

                    @Override
                    public void noData() {
                        Logger.d("postAddTopic  noData" );
                    }

                    @Override
                    public void failCode(CodeMsgBean code) {
                        Logger.d("postAddTopic  failCode" + code.getMsg());
                    }

                    @Override
                    public void error(String err) {
                        Logger.d("postAddTopic  success" + err);
                    }
                });
        http.post("https://collect.sport-api.example/pedometer/topic/simple/add", Z_RequestParams.addTopic(name,image,
                content), false);


    }


    /**
     * start and size go to the request as strings; each successful reply installs a brand-new
     * adapter over the returned list, replacing whatever the list showed before.
     */
    public void postExamList(String start, String size) {

        YlHttp<TestCommentBean> http = new YlHttp<TestCommentBean>(getActivity(), TestCommentBean.class,
                new IUpdateUI<TestCommentBean>() {
                    @Override
                    public void success(TestCommentBean allData) {
                        Logger.d("postExamList  success" + allData.getList().size());
                        // Guards against the reply arriving before the list view has been looked
                        // up.
                        if (mQuestionList != null) {
                            mQuestionList.setAdapter(new QuestionListAdapter(getActivity(), allData.getList()));
                        }
                    }

                    @Override
                    public void noData() {
                        Logger.d("postExamList  noData" );
                    }

                    @Override
                    public void failCode(CodeMsgBean code) {
                        Logger.d("postExamList  failCode" + code.getMsg());
                    }

                    @Override
                    public void error(String err) {
                        Logger.d("postExamList  error" + err);
                    }
                });
        http.post("https://collect.sport-api.example/pedometer/exam/simple/getList", Z_RequestParams.getExamList(start,size), false);
    }

    public void initView(View view) {

        // The title back button is hidden because this page sits inside another screen rather than
        // being opened on its own.
        mTitleBack = (LinearLayout) view.findViewById(R.id.m_title_back);
        mTitleBack.setVisibility(View.GONE);
        mQuestionEnter = (TextView) view.findViewById(R.id.check_question_btn);
        mTitle = (TextView) view.findViewById(R.id.m_title_name);
        mTitle.setText(getResources().getString(R.string.comment_title_name));

        mQuestionList = (RecyclerView) view.findViewById(R.id.question_list);
        // Rows are stacked vertically with a divider between them; setHasFixedSize lets
        // RecyclerView skip re-measuring itself when the adapter contents change.
        mQuestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mQuestionList.setHasFixedSize(true);
        mQuestionList.setItemAnimator(new DefaultItemAnimator());
        mQuestionList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onClick(View v) {


    }


}
