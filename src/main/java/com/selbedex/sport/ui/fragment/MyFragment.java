/*
 * Shows the user's profile and body metrics, and offers a logout. onCreateView runs three steps in
 * a fixed order. initView(View) looks up the widgets and wires the clicks. initData reads height,
 * age, weight, sex and step length from InfoShare, takes stored BMR, BMI and body-fat rate when
 * present or computes them through HealthDataUtils, and saves all three back. initView() then
 * fills the texts and the two CustomProgressView bars from those fields, so it needs both earlier
 * calls. Clicks open the person-info or info-edit screen, or open a logout dialog that clears
 * stored data and finishes the activities.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.today.step.lib.Logger;
import com.selbedex.sport.R;
import com.selbedex.sport.ui.PerfectInfoOneActivity;
import com.selbedex.sport.ui.PersonInfoActivity;
import com.selbedex.sport.util.HealthDataUtils;
import com.selbedex.sport.util.PublicUtil;
import com.selbedex.sport.view.CustomProgressView;
import com.welnelix.util.common.AppManager;
import com.welnelix.util.currency.YlDialog;
import com.welnelix.util.currency.YlUtils;
import com.welnelix.util.shard.InfoShare;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment:我的
 */

public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, kept so it can be returned to the fragment host.
     */
    View view;
    TextView mSexInfoTxt, mAgeInfoTxt, mChangeInfoTxt, mTitleTxt, mTvTarget;
    LinearLayout mTitleLayout;
    @Bind(R.id.check_question_btn)
    TextView mCheckBtn;
    @Bind(R.id.m_title_back)
    AutoLinearLayout mTitleBack;
    CustomProgressView mBMIPro, mTizhiPro;
    public TextView mTitleName;
    public TextView mTitleRight, mBaseMetabolicRate, mBMI, mTvBMIType, mBodyFat, mTvTizhiType;
    LinearLayout mLlTizhiMan, mLlTizhiWoman;
    private String bodyResult;
    /**
     * These defaults are replaced by initData on every view creation; a stored value that is not a
     * number string makes the parse there throw NumberFormatException.
     */
    private int height = 175;
    private int age = 25;
    private float weight = 75;
    private String sex = "男";
    private int mStepSize = 50;
    private float baseMetabolicRate;
    private float BMI;
    private float bodyFat;
    private String mBirthDate;
    /**
     * Scale marks drawn on the bars: BMI at 18.5, 24 and 28; body fat at 11 to 26 for men and 21
     * to 36 for women, five points apart.
     */
    List<Float> mBMIDefaultList = new ArrayList<>();
    List<Float> mTizhiManList = new ArrayList<>();
    List<Float> mTizhiWomanList = new ArrayList<>();
    /**
     * Upper bound of both bars, and the cap for the first value of each.
     */
    private final int DEFAULT_PRO_VALUE = 40;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root here; the host attaches the returned view.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_my_layout, null, false);
        initView(view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        // Nothing is re-read on resume; the figures shown come from the last onCreateView.
        super.onResume();
    }

    /**
     * Fills the scale lists afresh, so a recreated view gets each scale mark once.
     */
    public void initView() {
        mBMIDefaultList.clear();
        mTizhiManList.clear();
        mTizhiWomanList.clear();
        mBMIPro.setmMaxValue(DEFAULT_PRO_VALUE);
        mBMIDefaultList.add(18.5f);
        mBMIDefaultList.add(24.0f);
        mBMIDefaultList.add(28.0f);
        mBMIPro.setmScaleList(mBMIDefaultList);

        // Only the body-fat bar is recoloured; the BMI bar keeps its default paints.
        mTizhiPro.getmBackgroundPaint().setColor(getResources().getColor(R.color.color_fff0ce));
        mTizhiPro.getmScalePaint().setColor(getResources().getColor(R.color.color_f9be53));
        mTizhiPro.getmAbovePaint().setColor(getResources().getColor(R.color.color_f9be53));
        mTizhiPro.setmMaxValue(DEFAULT_PRO_VALUE);
        mTizhiManList.add(11f);
        mTizhiManList.add(16f);
        mTizhiManList.add(21f);
        mTizhiManList.add(26f);

        mTizhiWomanList.add(21f);
        mTizhiWomanList.add(26f);
        mTizhiWomanList.add(31f);
        mTizhiWomanList.add(36f);
        mBaseMetabolicRate.setText(HealthDataUtils.getFloatFormat(baseMetabolicRate) + "(Kcal)");
        mBMI.setText(HealthDataUtils.getFloatFormat(BMI));
        // bodyResult was set in initData from BMI and is shown in brackets after the number.
        mTvBMIType.setText("(" + bodyResult + ")");

        // A getSex result of 1 selects the man's layout, scale and getManBodyFat; any other result
        // selects the woman's.
        if (HealthDataUtils.getSex(sex) == 1) {
            setTizhiLv(View.VISIBLE, View.GONE, mTizhiManList, HealthDataUtils.getFloatFormat(bodyFat), HealthDataUtils.getManBodyFat(bodyFat));
        } else {
            setTizhiLv(View.GONE, View.VISIBLE, mTizhiWomanList, HealthDataUtils.getFloatFormat(bodyFat), HealthDataUtils.getWomanBodyFat(bodyFat));
        }
        // The first value is capped at the bar maximum: a BMI of 45.2 is drawn as 40, while 22.9
        // is drawn as is.
        if (BMI <= DEFAULT_PRO_VALUE) {
            mBMIPro.setmFirstValue(BMI);
        } else {
            mBMIPro.setmFirstValue(DEFAULT_PRO_VALUE);
        }
        if (bodyFat <= DEFAULT_PRO_VALUE) {
            mTizhiPro.setmFirstValue(bodyFat);
        } else {
            mTizhiPro.setmFirstValue(DEFAULT_PRO_VALUE);
        }
        Logger.d("initView------BMI-------" + BMI + "-------BodyFat---" + bodyFat);
    }

    /**
     * Every numeric key read here is parsed directly, so each one must already hold a number
     * string before this runs.
     */
    public void initData() {
        height = Integer.parseInt(InfoShare.readDataStr(getActivity(), "user_height"));
        age = Integer.parseInt(InfoShare.readDataStr(getActivity(), "user_age"));
        weight = Float.parseFloat(InfoShare.readDataStr(getActivity(), "user_weight"));
        sex = InfoShare.readDataStr(getActivity(), "user_sex");

        mBirthDate = InfoShare.readDataStr(getActivity(), "user_birthday");



        mStepSize = Integer.parseInt(InfoShare.readDataStr(getActivity(), "user_step"));
        // BMI and bodyFat are logged before this call computes them, so the log shows the previous
        // values, which are 0 on the first creation.
        Logger.d("initData------" + height + "----" + age + "------" + weight + "---------BMI-------" + BMI + "-------BodyFat---" + bodyFat);
        /**计算基础代谢率*/
        if (InfoShare.readDataStr(getActivity(), "user_BMR").isEmpty()) {
            // An empty user_BMR triggers a fresh computation; because the result is saved at the
            // end of this method, later calls read the stored value, and new height or weight have
            // no effect until the key is emptied again.
            baseMetabolicRate = HealthDataUtils.getBaseMetabolicRate(weight, height, age, sex);
        } else {
            baseMetabolicRate = Float.parseFloat(InfoShare.readDataStr(getActivity(), "user_BMR"));
        }
        /**计算BMI指数*/
        if (InfoShare.readDataStr(getActivity(), "user_BMI").isEmpty()) {
            BMI = HealthDataUtils.getBMI(weight, height);
        } else {
            BMI = Float.parseFloat(InfoShare.readDataStr(getActivity(), "user_BMI"));
        }
        // The BMI category is derived from whichever BMI was chosen above, stored or computed.
        bodyResult = HealthDataUtils.getBMIResult(BMI);

        /**计算身体脂肪率*/
        if (InfoShare.readDataStr(getActivity(), "user_BFR").isEmpty()) {
            bodyFat = HealthDataUtils.getBodyFatRate(weight, height, age, sex);
        } else {
            bodyFat = Float.parseFloat(InfoShare.readDataStr(getActivity(), "user_BFR"));
        }
        // Values are stored with String.valueOf, so 24.489796f is saved as "24.489796" and
        // parseFloat reads it back on the next call.
        InfoShare.saveDataStr(getActivity(), "user_BMI", String.valueOf(BMI));
        InfoShare.saveDataStr(getActivity(), "user_BFR", String.valueOf(bodyFat));
        InfoShare.saveDataStr(getActivity(), "user_BMR", String.valueOf(baseMetabolicRate));
    }

    /**
     * Looks up widgets by id and sets the title bar: the right text becomes the logout label and
     * the back area is hidden.
     */
    public void initView(View view) {
        mTitleRight = (TextView) view.findViewById(R.id.m_title_right);
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleRight.setText(getResources().getText(R.string.exit_login_str));
        mTitleBack = (AutoLinearLayout) view.findViewById(R.id.m_title_back);
        mTitleBack.setVisibility(View.GONE);
        mChangeInfoTxt = (TextView) view.findViewById(R.id.m_tv_replace);

        mTitleTxt = (TextView) view.findViewById(R.id.m_title_name);
        mTitleTxt.setText(getResources().getString(R.string.my_title_name));
        mTitleLayout = (LinearLayout) view.findViewById(R.id.person_title_layout);

        mSexInfoTxt = (TextView) view.findViewById(R.id.mine_sex);
        // Sex and age text come straight from the stored strings, since initData has not run yet
        // at this point.
        mSexInfoTxt.setText(InfoShare.readDataStr(getActivity(), "user_sex"));
        mAgeInfoTxt = (TextView) view.findViewById(R.id.mine_age);
        mAgeInfoTxt.setText(InfoShare.readDataStr(getActivity(), "user_age") + "");
        mBMIPro = (CustomProgressView) view.findViewById(R.id.m_bmi_pro);
        mTizhiPro = (CustomProgressView) view.findViewById(R.id.m_tizhi_pro);

        mBaseMetabolicRate = (TextView) view.findViewById(R.id.base_metabolic_rate_txt);
        mBMI = (TextView) view.findViewById(R.id.BMI_txt);
        mTvBMIType = (TextView) view.findViewById(R.id.m_tv_BMI_type);
        mLlTizhiMan = (LinearLayout) view.findViewById(R.id.m_ll_tizhi_man);
        mLlTizhiWoman = (LinearLayout) view.findViewById(R.id.m_ll_tizhi_woman);
        mBodyFat = (TextView) view.findViewById(R.id.body_fat_txt);
        mTvTizhiType = (TextView) view.findViewById(R.id.m_tv_tizhi_type);
        // All three listeners lead to onClick, which chooses the action by view id.
        mTitleRight.setOnClickListener(this);
        mTitleLayout.setOnClickListener(this);
        mChangeInfoTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_title_layout:
                getActivity().startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.m_tv_replace:
                getActivity().startActivity(new Intent(getActivity(), PerfectInfoOneActivity.class));
                break;
            case R.id.m_title_right:
                // The dialog callback passes the pressed button's content. exitApp runs only when
                // that content equals the literal 确定, and any other content does nothing.
                YlDialog.showDialog(getActivity(), getResources().getString(R.string.exit_login_dialog_title), getResources().getString(R.string.exit_login_dialog_content), getResources().getString(R.string.hangup_dialog_cancel),
                        getResources().getString(R.string.hangup_dialog_ok), new YlDialog.OnDialogOnClickListener() {
                            @Override
                            public void onClick(String content) {
                                if (content.equals("确定")) {
                                    exitApp(getActivity());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Stored data, the main window's flag and cache are cleared before every activity is finished.
     */
    public void exitApp(Context context) {
        InfoShare.clearData(context);
        PublicUtil.IS_OPEN_MAIN = false;
        YlUtils.clearCache(context);
        AppManager.getAppManager().finishAllActivity();

    }

    /**
     * Shows one of the two body-fat layouts, gives the bar the matching scale list, and appends
     * the category after a percent sign, e.g. "22.5" followed by "%(type)".
     */
    private void setTizhiLv(int manlayout, int womanlayout, List<Float> list, String tizhilv, String tizhiType) {
        mLlTizhiMan.setVisibility(manlayout);
        mLlTizhiWoman.setVisibility(womanlayout);
        mTizhiPro.setmScaleList(list);
        mBodyFat.setText(tizhilv);
        mTvTizhiType.setText("%(" + tizhiType + ")");
    }
}
