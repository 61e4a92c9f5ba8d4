/*
 * Hosts the home, test and profile tabs in one container and feeds live step counts from a bound
 * step service to StepCallBackUtil. init selects the first tab and binds TodayStepService. Each
 * time the service connects, a main-looper Handler starts polling it every 500 ms, and the stored
 * per-day step history is posted to the server. onDestroy clears the handler's messages before it
 * unbinds. The handler and the connection share iSportStepInterface, which stays null until the
 * first connection.
 */
package com.selbedex.sport;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.today.step.lib.DateUtils;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepService;
import com.today.step.lib.VitalityStepData;
import com.selbedex.sport.mpchart.LookMoreUtils;
import com.selbedex.sport.ui.BaseActivity;
import com.selbedex.sport.ui.fragment.CommentFragment;
import com.selbedex.sport.ui.fragment.MainPageFragment;
import com.selbedex.sport.ui.fragment.MyFragment;
import com.selbedex.sport.util.PublicUtil;
import com.selbedex.sport.util.StepCallBackUtil;
import com.welnelix.util.common.AppManager;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.url.Z_Url;
import com.welnelix.util.shard.InfoShare;

/**
 * 功能描述：主页面，首页、评测、我的三个tab
 */
public class MianPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Code of the message that re-posts itself; onServiceDisconnected and onDestroy remove it to
     * end the polling loop.
     */
    private static final int REFRESH_STEP_WHAT = 0;

    //刷新步数的间隔
    private static final long TIME_INTERVAL_REFRESH = 500;

    private TextView[] mTabs = new TextView[3];
    private Fragment[] mFragments = new Fragment[3];
    /**
     * -1 means no tab is shown yet, so the first selectTab call has no fragment to hide.
     */
    private int mCurrentIndex = -1;

    /**
     * Assigned in onServiceConnected; the handler dereferences it, so REFRESH_STEP_WHAT must only
     * be sent after a connection.
     */
    private ISportStepInterface iSportStepInterface;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_STEP_WHAT) {
                // Each pass reads the step count, turns it into distance and kcal through
                // PublicUtil, notifies the listeners, then schedules the next pass 500 ms later,
                // until the message is removed.
                int step = iSportStepInterface.getCurrentTimeSportStep();
                StepCallBackUtil.doStepCallBack(PublicUtil.getDistance(MianPageActivity.this, step),
                        PublicUtil.getKcal(MianPageActivity.this, step), step);
                sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }
        }
    };

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iSportStepInterface = (ISportStepInterface) service;
            if (iSportStepInterface != null) {
                // Starts the polling loop and uploads the history; both run again on every new
                // connection.
                mHandler.sendEmptyMessage(REFRESH_STEP_WHAT);
                postAllStep();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only stops the polling; iSportStepInterface keeps the last binder it was given.
            mHandler.removeMessages(REFRESH_STEP_WHAT);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_mian_page_layout;
    }

    @Override
    public void init() {
        // Sets PublicUtil's static flag to show that the main page has been opened.
        PublicUtil.IS_OPEN_MAIN = true;
        //添加进管理
        AppManager.getAppManager().addActivity(this);

        mTabs[0] = (TextView) findViewById(R.id.m_tv_tab_main);
        mTabs[1] = (TextView) findViewById(R.id.m_tv_tab_comment);
        mTabs[2] = (TextView) findViewById(R.id.m_tv_tab_my);
        // Every tab routes its click through onClick to selectTab with its own index.
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        selectTab(0);

        // BIND_AUTO_CREATE creates the service if it isn't running; polling begins only once
        // onServiceConnected fires.
        bindService(new Intent(this, TodayStepService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_tv_tab_main:
                selectTab(0);
                break;
            case R.id.m_tv_tab_comment:
                selectTab(1);
                break;
            case R.id.m_tv_tab_my:
                selectTab(2);
                break;
        }
    }

    /**
     * 切换tab，fragment第一次选中时添加，之后只显示/隐藏
     */
    private void selectTab(int index) {
        // Choosing the tab that is already current does nothing, so no empty transaction is
        // committed.
        if (index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden, not removed, so its view and state survive until it is shown
        // again.
        if (mCurrentIndex >= 0) {
            transaction.hide(mFragments[mCurrentIndex]);
        }
        // Fragments are created on first selection and added; later selections only show them.
        if (mFragments[index] == null) {
            mFragments[index] = newFragment(index);
            transaction.add(R.id.m_fl_main_content, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commit();
        mCurrentIndex = index;

        // The selected tab is coloured colorPrimary and the others color_666666.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.color_666666));
        }
    }

    /**
     * Index 0 gives MainPageFragment and 1 gives CommentFragment; any other index gives
     * MyFragment.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new MainPageFragment();
            case 1:
                return new CommentFragment();
            default:
                return new MyFragment();
        }
    }

    /**
     * 把手机里存的每一天的步数上传到服务器
     */
    private void postAllStep() {
        // All four callbacks are empty, so the upload's results and failures are ignored.
        YlHttp<CodeMsgBean> http = new YlHttp<CodeMsgBean>(this, CodeMsgBean.class, new IUpdateUI<CodeMsgBean>() {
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
        // One POST per stored day, so seven stored days send seven requests, each with the same
        // user id read from InfoShare.
        for (VitalityStepData data : LookMoreUtils.getInstance().getAllData()) {
            JSONObject step = new JSONObject();
            step.put("userId", InfoShare.readDataStr(this, "yl_user_id"));
            // The stored date is turned into a string and formatted by DateUtils.timeToStrin
            // before it is sent.
            step.put("date", DateUtils.timeToStrin(String.valueOf(data.getDate())));
            step.put("step", String.valueOf(data.getStep()));
            http.postStep(Z_Url.ADD_STEP, step.toJSONString(), false);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending message first keeps a queued poll from calling the service after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        unbindService(connection);
        super.onDestroy();
    }
}
