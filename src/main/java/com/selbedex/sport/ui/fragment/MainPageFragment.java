/*
 * Home page showing today's step count on a dial, with distance and calorie text and a bar chart
 * of this week's steps loaded from the server. onCreateView sends the week request, looks up the
 * views, then registers the fragment with StepCallBackUtil, after which setStep pushes new
 * distance and calorie strings and a step count into the fields and the views. The step count sits
 * in a static volatile field, is also written to and read back from the saved-state bundle, and
 * the instance is retained across configuration changes. The title bar's back, icon and share
 * items are hidden, and the "more" text opens LookMoreActivity.
 */
package com.selbedex.sport.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.today.step.lib.DateUtils;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.Logger;
import com.selbedex.sport.IStepCallBack;
import com.selbedex.sport.R;
import com.selbedex.sport.bean.StepBean;
import com.selbedex.sport.ui.LookMoreActivity;
import com.selbedex.sport.util.DialProgress;
import com.selbedex.sport.util.HealthDataUtils;
import com.selbedex.sport.util.PublicUtil;
import com.selbedex.sport.util.SharePopWindowUtil;
import com.selbedex.sport.util.StepCallBackUtil;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;
import com.welnelix.util.shard.InfoShare;

import java.util.ArrayList;
import java.util.List;

public class MainPageFragment extends Fragment implements View.OnClickListener,IStepCallBack {

    private static final int REFRESH_STEP_WHAT = 0;

    private long TIME_INTERVAL_REFRESH = 500;

    //完成定计数
    public static int TargetStep = 8000;

    /**
     * Static, so the last count outlives any one fragment instance, and a rebuilt view can show it
     * before the next step callback arrives.
     */
    private static volatile int mStepSum = 0;

    View view;

    BarChart barChart;

    private ISportStepInterface iSportStepInterface;

    Context mContext;
    LinearLayout mTitleBackLay;

    ImageView mTitleIv;
    TextView mTitleName;
    TextView mTitleRight;

    TextView mTvDistance;
    TextView mTvKcal;
    TextView mTvMore;
    DialProgress dialProgress;

    /**
     * Replaced by the server's list each time the week request succeeds, then drawn into the bar
     * chart.
     */
    private List<StepBean.Step> stepList = new ArrayList<>();
    /**
     * Display text for distance and calories, starting at "0"; initView recomputes both from
     * mStepSum and setStep overwrites them with the callback's values.
     */
    public String distance = "0";
    public String kcal = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the step count is read back from the bundle; the saved distance is merely logged,
        // and the kcal strings are recomputed in initView from the restored count.
        if(savedInstanceState != null){
            mStepSum = savedInstanceState.getInt("step");
            Logger.d("---MainPageFragment --onCreate-"+savedInstanceState.getString("distance"));
        }
        //配置变化时保留Fragment实例
        setRetainInstance(true);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //将这些实例变量存到bundle中
        outState.putInt("step",mStepSum);
        // Distance and calories are saved next to the step count under the keys "distance" and
        // "kcal".
        outState.putString("distance",distance);
        outState.putString("kcal",kcal);

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d("---MainPageFragment --onAttach-");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null, false);
        Logger.d("---MainPageFragment --onCreateView-");


        // The request starts before initView assigns barChart, but the success callback uses that
        // field, so drawing depends on the reply arriving after initView has run.
        postSelectWeekStep();
        initView(view);

        // Registration comes after initView so that a setStep call, which goes on to showStep,
        // finds the dial and text views already assigned.
        StepCallBackUtil.setmCallBack(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initView(View view) {

        mTitleIv = (ImageView) view.findViewById(R.id.m_title_iv);
        mTitleIv.setVisibility(View.GONE);

        mTitleName = (TextView) view.findViewById(R.id.m_title_name);
        mTitleRight = (TextView) view.findViewById(R.id.m_title_right);
        mTitleRight.setVisibility(View.GONE);

        dialProgress = (DialProgress) view.findViewById(R.id.dial_progress_bar);

        mTvDistance = (TextView) view.findViewById(R.id.m_tv_distance);
        mTvKcal = (TextView) view.findViewById(R.id.m_tv_kcal);
        mTvMore = (TextView) view.findViewById(R.id.m_tv_more);

        barChart = (BarChart) view.findViewById(R.id.barChart1);
        barChart.setNoDataText("");

        mTitleBackLay = (LinearLayout) view.findViewById(R.id.m_title_back);
        mTitleBackLay.setVisibility(View.GONE);

        mTitleRight.setOnClickListener(this);
        mTvMore.setOnClickListener(this);

        mTitleIv.setImageResource(R.mipmap.img_info);
        mTitleName.setText(getResources().getString(R.string.mainpage_title_name));

        mTitleRight.setText("分享");

        // The maximum is parsed from the stored "user_target" string, falling back to
        // HealthDataUtils.DEFAULT_STEP; a stored value that is not a number makes parseFloat throw
        // and aborts view setup.
        dialProgress.setMaxValue(Float.parseFloat(InfoShare.readDataStr(
                getActivity(), "user_target",
                HealthDataUtils.DEFAULT_STEP)));
        dialProgress.setUnit("目标：" +TargetStep);
        dialProgress.setValue(mStepSum);
        // Both strings are only computed here; they reach the text views later in onResume or
        // showStep.
        distance = PublicUtil.getDistance(getActivity(),mStepSum);
        kcal = PublicUtil.getKcal(getActivity(),mStepSum);

    }

    public void postSelectWeekStep() {
        // The start and end dates come from DateUtils as strings and are sent together with the
        // stored "yl_user_id".
        String startDate = DateUtils.getWeekDay();
        String endDate = DateUtils.dateToStrin(DateUtils.getLastDay());
        Logger.d("---postSelectStep ---startData--" + startDate + "---endData---" + endDate);

        YlHttp<StepBean> http = new YlHttp<StepBean>(getActivity(), StepBean.class,
                new IUpdateUI<StepBean>() {
                    @Override
                    public void success(StepBean allData) {
                        Logger.d("--postSelectStep-success--" + allData.getData().size());
                        stepList = allData.getData();
                        PublicUtil.initChartData(barChart,stepList);
                    }

                    @Override
                    public void noData() {
                        Logger.d("--postSelectStep-noData--");
                    }

                    @Override
                    public void failCode(CodeMsgBean code) {
                        Logger.d("--postSelectStep-failCode--" + code.getMsg());
                    }

                    @Override
                    public void error(String err) {
                        Logger.d("-postSelectStep --error--" + err);
                    }
                });
        http.post("https://collect.sport-api.example/pedometer/step/select",
                Z_RequestParams.selectStep(
                        InfoShare.readDataStr(getActivity(), "yl_user_id"), startDate, endDate), false);

    }

    /**
     * Updates the shared count and the dial, then shows the distance and kcal fields, so those
     * must already be current, as setStep ensures by assigning them first.
     */
    public void showStep(int step) {
        Logger.d(" showStep" + mStepSum);
        mStepSum = step;
        dialProgress.setValue(mStepSum);
        mTvDistance.setText(distance);
        mTvKcal.setText(kcal);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("---MainPageFragment --onResume-");
        if (InfoShare.readDataStr(getActivity(), "user_target", HealthDataUtils.DEFAULT_STEP).equals("0")) {
            dialProgress.setUnit("目标：" + TargetStep);

        } else {
            dialProgress.setUnit("目标：" + TargetStep);
        }
        // Shows whatever distance and calorie text the fields hold, so values computed in initView
        // appear when the page resumes, even before any step callback has arrived.
        mTvDistance.setText(distance);
        mTvKcal.setText(kcal);
        Logger.d("------------"+InfoShare.readDataStr(getActivity(), "user_target", HealthDataUtils.DEFAULT_STEP));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_tv_more:
                startActivity(new Intent(getActivity(), LookMoreActivity.class));
                break;
            case R.id.m_title_right:
                // The fragment's root view is handed to the share helper along with the activity.
                SharePopWindowUtil.getShareInstance().shareOnclick(getActivity(), view);
                break;
            default:break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called through IStepCallBack; it stores the two strings before calling showStep, because
     * showStep reads these fields rather than its own arguments.
     */
    @Override
    public void setStep(String distance,String kcal,int step) {
        this.distance = distance;
        this.kcal = kcal;
        showStep(step);
    }
}
