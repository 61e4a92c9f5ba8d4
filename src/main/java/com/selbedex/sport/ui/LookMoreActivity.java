/*
 * Shows the current user's step history as a line chart and a list. init sets the title and posts
 * the step query for the range from DateUtils.getMonthDay() to today. It also sets the chart's
 * empty text and the list's layout, and shows the back control. When the answer arrives, its steps
 * are appended to stepList, which feeds both the chart, through initHttpData, and a new
 * HistroyStepDataAdapter. No-data, failure and error answers are only logged, which leaves the
 * chart's empty text in view.
 */
package com.selbedex.sport.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.today.step.lib.DateUtils;
import com.today.step.lib.Logger;
import com.selbedex.sport.R;
import com.selbedex.sport.adapter.HistroyStepDataAdapter;
import com.selbedex.sport.bean.StepBean;
import com.selbedex.sport.mpchart.util.MPChartHelper;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;
import com.welnelix.util.shard.InfoShare;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LookMoreActivity extends BaseActivity {


    @Bind(R.id.m_title_name)
    TextView mTitleName;
    @Bind(R.id.m_title_iv)
    ImageView mTitleBackImage;
    @Bind(R.id.m_title_back)
    AutoLinearLayout mTitleBack;
    @Bind(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.more_line_view)
    LineChart mLineChartView;

    //历史步数数据
    HistroyStepDataAdapter mHistoryAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Shared by the chart and the list adapter, and appended to on each successful answer.
     */
    private List<StepBean.Step> stepList =new ArrayList<>();
    /**
     * mXValueList and mYValueList are filled in the same loop, so the i-th date label belongs to
     * the i-th step value.
     */
    List<String> mXValueList; // x轴
    List<Float> mYValueList; // y轴
    public static Date lastDate;

    @Override
    public int getLayout() {
        return R.layout.more_data_layout;
    }

    @Override
    public void init() {
        mTitleName.setText(getResources().getText(R.string.histroy_title_name));

        postSelectMonthStep();

        initMoreView();

        mTitleBack.setVisibility(View.VISIBLE);
        mTitleBackImage.setVisibility(View.VISIBLE);

    }

    public void postSelectMonthStep(){
        String startDate = DateUtils.getMonthDay();
        // Today's date is the end of the range, and both dates are sent as strings formatted by
        // DateUtils.
        String endDate =DateUtils.dateToStrin(new Date());
        Logger.d("---postSelectStep ---startData--"+startDate+"---endData---"+endDate);

        YlHttp<StepBean> http = new YlHttp<StepBean>(this, StepBean.class, new IUpdateUI<StepBean>() {
            @Override
            public void success(StepBean allData) {
                Logger.d("--postSelectStep-success--"+allData.getData().toString());
                // Items keep the order the server returns them in, which becomes the order of the
                // chart's x axis and of the list rows.
                for (int i=0; i< allData.getData().size(); i++){
                    stepList.add(allData.getData().get(i));
                }

                //获取数据显示
                initHttpData(stepList);

                mHistoryAdapter = new HistroyStepDataAdapter(LookMoreActivity.this, stepList);
                mRecyclerView.setAdapter(mHistoryAdapter);
            }

            @Override
            public void noData() {
                Logger.d("--postSelectStep-noData--");
            }

            @Override
            public void failCode(CodeMsgBean code) {
                Logger.d("--postSelectStep-failCode--"+code.getMsg());
            }

            @Override
            public void error(String msg) {
                Logger.d("-postSelectStep --error--"+msg);
            }
        });

        String url = "https://api.pedometer.example/pedometer/step/select";
        // The user id is the value LoginActivity stored under yl_user_id.
        http.post(url, Z_RequestParams.selectStep(InfoShare.readDataStr(this, "yl_user_id"),startDate,endDate), false);
    }


    /**
     * 获取数据显示

     */
    public void initHttpData(List<StepBean.Step> list) {

        mXValueList = new ArrayList<String>();
        mYValueList = new ArrayList<Float>();

        if (list.size() >= 0) {
            for (int i = 0; i < list.size(); i++) {
                mXValueList.add(list.get(i).getDate());
                // Step counts arrive as strings, so "8500" becomes 8500.0f. A value that is not
                // numeric makes parseFloat throw.
                mYValueList.add(Float.parseFloat(list.get(i).getStep()));
            }
        }
        Logger.d("--initHttpData-"+mXValueList.toArray()+" -----"+mYValueList.toArray());
        Logger.d("---x--"+mXValueList.toString()+"---y---"+mYValueList.toString()+"---orgin--"+list.size()+"  ------ "+mXValueList.size());
        MPChartHelper.setLineChart(mLineChartView, mXValueList, mYValueList, "近一个月数据", false);
    }

    public void initMoreView() {
        mLineChartView=(LineChart) findViewById(R.id.more_line_view);
        // This text stays visible until data is set on the chart, including when the request
        // returns no data.
        mLineChartView.setNoDataText("当前没有数据");
        //创建布局管理
        mLayoutManager = new LinearLayoutManager(LookMoreActivity.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        //设置默认动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


    }


    /**
     * Finishing the activity returns to the screen that opened it.
     */
    @OnClick(R.id.m_title_back)
    public void onViewClicked() {
        //点击事件监听、
        finish();
    }
}
