/*
 * Second step of profile setup: the user picks a birth date on three wheels and a step length on a
 * ruler, then saves. init builds the wheels, may restore a saved birthday and step, and attaches
 * the listeners. Each time a wheel stops, the day range is rebuilt and the date text is refreshed,
 * and getSelectDate also records the chosen year in mBirthYear. The right title button writes
 * birthday, step and age to InfoShare, then updateInfo reads them back with height, weight and sex
 * to post a profile update before the main page opens.
 */
package com.selbedex.sport.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.today.step.lib.Logger;
import com.selbedex.sport.MianPageActivity;
import com.selbedex.sport.R;
import com.selbedex.sport.util.HealthDataUtils;
import com.selbedex.sport.util.PublicUtil;
import com.selbedex.sport.view.DecimalScaleRulerView;
import com.welnelix.util.common.AppManager;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;
import com.welnelix.util.shard.InfoShare;

import java.util.List;

/**
 * <p>
 * 描述：完善信息2/2页面
 */

public class PerfectInfoTwoActivity extends BaseActivity {

    @Bind(R.id.m_line_step)
    DecimalScaleRulerView mLineStep;
    @Bind(R.id.m_title_name)
    TextView mTvTitleName;
    @Bind(R.id.m_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_tv_date)
    TextView mTvDate;
    @Bind(R.id.m_wv_year)
    WheelView mWvYear;
    @Bind(R.id.m_wv_month)
    WheelView mWvMonth;
    @Bind(R.id.m_wv_day)
    WheelView mWvDay;
    @Bind(R.id.m_tv_step)
    TextView mTvStep;


    private int mStepSize = 50;//单位cm
    private int mDefaultStepSize = 50;//单位cm

    /**
     * Overwritten by every getSelectDate call and used by the save path to compute the age.
     */
    private int mBirthYear = 1990;
    /**
     * These four are filled by updateInfo from InfoShare and are used only for the health values
     * it posts.
     */
    private int height;
    private int age;
    private float weight;
    private String sex;


    @Override
    public int getLayout() {
        return R.layout.activity_perfect_info_two_layout;
    }

    @Override
    public void init() {
        AppManager.getAppManager().addActivity(this);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleName.setText("完善信息2/2");
        mTvTitleRight.setText("完成");

        // The year wheel covers the current year and the 70 years before it, 71 entries, with the
        // oldest year at index 0.
        mWvYear.setAdapter(new NumericWheelAdapter(PublicUtil.getYear() - 70, PublicUtil.getYear()));
        mWvYear.setLabel("年");
        mWvYear.setCyclic(false);

        mWvMonth.setAdapter(new NumericWheelAdapter(1, 12));
        mWvMonth.setLabel("月");
        mWvMonth.setCyclic(false);

        // Starts with 31 days; updateDayRange shrinks or restores this range once a year or month
        // is picked.
        mWvDay.setAdapter(new NumericWheelAdapter(1, 31));
        mWvDay.setLabel("日");
        mWvDay.setCyclic(false);

        mWvYear.setOnItemSelectedListener(mYearListener);
        mWvMonth.setOnItemSelectedListener(mMonthListener);
        mWvDay.setOnItemSelectedListener(mDayListener);

        setAllWv(R.color.colorPrimary);

        // Stored values are restored only when this flag is set; otherwise the date shows the
        // middle-entry default and the step stays at 50.
        if (PublicUtil.IS_OPEN_MAIN) {
            // A missing step falls back to mDefaultStepSize; a stored step has to parse as an
            // integer.
            if (InfoShare.readDataStr(this, "user_step").isEmpty()) {
                mStepSize = mDefaultStepSize;
            } else {
                mStepSize = Integer.parseInt(InfoShare.readDataStr(this, "user_step"));
            }

            // A stored birthday without the character 年 is treated as a dash-separated date and
            // loaded into the wheels; one that contains it gets the default date instead.
            if (InfoShare.readDataStr(this, "user_birthday").indexOf("年") == -1) {
                setHistoryData();
            } else {
                // The default date uses each wheel's middle index: (71+1)/2 = 36 gives the current
                // year minus 34, (12+1)/2 = 6 gives month 7, and (31+1)/2 = 16 gives day 17.
                mTvDate.setText(getSelectDate((mWvYear.getAdapter().getItemsCount() + 1) / 2, (mWvMonth.getAdapter().getItemsCount() + 1) / 2, (mWvDay.getAdapter().getItemsCount() + 1) / 2));
            }

        } else {
            mTvDate.setText(getSelectDate((mWvYear.getAdapter().getItemsCount() + 1) / 2, (mWvMonth.getAdapter().getItemsCount() + 1) / 2, (mWvDay.getAdapter().getItemsCount() + 1) / 2));
        }

        mTvStep.setText(mStepSize + "cm");
        mLineStep.initViewParam(mStepSize, 30, 150, 10);
        mLineStep.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {

            @Override
            public void onValueChange(float value) {
                // Ruler values are truncated to whole centimetres, so 62.8 becomes 62.
                mStepSize = (int) value;
                mTvStep.setText(mStepSize + "cm");
            }

        });


    }


    /**
     * Reached through the view binder's debouncing listeners for both ids.
     */
    @OnClick({R.id.m_title_back, R.id.m_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_title_back:
                finish();
                break;

            case R.id.m_title_right:
//              保存所有的信息
                InfoShare.saveDataStr(this, "user_birthday", mTvDate.getText().toString());
                InfoShare.saveDataStr(this, "user_step", String.valueOf(mStepSize));
                // getAge also writes user_age itself. mBirthYear is the year from the last
                // getSelectDate call, so the age is the current year minus that year, with no
                // month or day check.
                InfoShare.saveDataStr(this, "user_age", String.valueOf(getAge(PublicUtil.getYear(), mBirthYear)));

                // Has to come after the saves above, because updateInfo parses user_age and reads
                // user_birthday from InfoShare rather than from the views.
                updateInfo();

                Intent intent = new Intent(this, MianPageActivity.class);
                startActivity(intent);
                // Finishing takes this page off the back stack, so Back on the main page does not
                // return here.
                finish();
                break;

        }
    }

    /**
     * Parses the stored height, age and weight into fields, then posts the profile along with BMI,
     * body fat rate and base metabolic rate, which HealthDataUtils derives from them. A stored
     * numeric value that fails to parse throws before the request is built.
     */
    public void updateInfo() {
        Logger.d("---updateInfo----");

        height = Integer.parseInt(InfoShare.readDataStr(this, "user_height"));
        age = Integer.parseInt(InfoShare.readDataStr(this, "user_age"));
        weight = Float.parseFloat(InfoShare.readDataStr(this, "user_weight"));
        sex = InfoShare.readDataStr(this, "user_sex");

        // Every callback only logs, so neither success nor failure changes what the user sees.
        YlHttp<CodeMsgBean> http = new YlHttp<>(this, CodeMsgBean.class, new IUpdateUI<CodeMsgBean>() {
            @Override
            public void success(CodeMsgBean allData) {
                Logger.d("---success----" + allData.toString());

            }

            @Override
            public void noData() {
                Logger.d("---noData----");
            }

            @Override
            public void failCode(CodeMsgBean code) {
                Logger.d("---success----" + code.getMsg());
            }

            @Override
            public void error(String msg) {
                Logger.d("---error----" + msg);
            }
        });
        // Weight is sent multiplied by 1000 and truncated, so 65.5 becomes 65500. Sex is converted
        // by HealthDataUtils.getSex, and two arguments are sent as empty strings.
        http.post("https://api.example/pedometer/user-info/update", Z_RequestParams.updateInfo(InfoShare.readDataStr(this, "yl_user_phone"), "",
                InfoShare.readDataStr(this, "yl_user_name"),
                InfoShare.readDataStr(this, "user_birthday"),
                "",
                String.valueOf(HealthDataUtils.getSex(InfoShare.readDataStr(this, "user_sex"))),
                InfoShare.readDataStr(this, "yl_user_id"),
                InfoShare.readDataStr(this, "user_target"),
                InfoShare.readDataStr(this, "user_height"),
                String.valueOf((int) (Float.parseFloat(InfoShare.readDataStr(this, "user_weight")) * 1000)),
                String.valueOf(HealthDataUtils.getBMI(weight, height)),
                String.valueOf(HealthDataUtils.getBodyFatRate(weight, height, age, sex)),
                String.valueOf(HealthDataUtils.getBaseMetabolicRate(weight, height, age, sex))

        ), false);
    }


    /**
     * Returns year minus birthYear and stores it as user_age as a side effect; a birthYear later
     * than year gives a negative age.
     */
    public int getAge(int year, int birthYear) {
        int age = year - birthYear;
        InfoShare.saveDataStr(this, "user_age", String.valueOf(age));

        return age;
    }


    /**
     * 监听列表滚动停止
     */
    OnItemSelectedListener mYearListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // The day range is updated before the text, so the day index that was clamped for the
            // new year or month is the one shown.
            updateDayRange();
            setTextDate();
        }

    };
    /**
     * 监听列表滚动停止
     */
    OnItemSelectedListener mMonthListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            updateDayRange();
            setTextDate();
        }

    };
    /**
     * 监听列表滚动停止
     */
    OnItemSelectedListener mDayListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            // The day wheel's range does not depend on the selected day, so only the text is
            // refreshed.
            setTextDate();
        }

    };

    /**
     * 获取选择的日期(年月日)
     */
    private String getSelectDate() {
        return getSelectDate(mWvYear.getCurrentItem(), mWvMonth.getCurrentItem(), mWvDay.getCurrentItem());
    }

    /**
     * 获取选择的日期(年月日)
     */
    private String getSelectDate(int yearIndex, int monthIndex, int dayIndex) {
        // Side effect: remembers the chosen year for getAge when saving.
        mBirthYear = Integer.parseInt(mWvYear.getAdapter().getItem(yearIndex).toString());

        Logger.d("---------" + mWvMonth.getAdapter().getItem(monthIndex));

        String date;
        // Months below 10 get a leading zero while the day is appended as is, so 1990, 3 and 5
        // give 1990-03-5.
        if ((Integer) mWvMonth.getAdapter().getItem(monthIndex) >= 10) {
            date = mWvYear.getAdapter().getItem(yearIndex) + "-" +
                    mWvMonth.getAdapter().getItem(monthIndex) + "-" +
                    mWvDay.getAdapter().getItem(dayIndex);
        } else {
            date = mWvYear.getAdapter().getItem(yearIndex) + "-" +
                    "0" + mWvMonth.getAdapter().getItem(monthIndex) + "-" +
                    mWvDay.getAdapter().getItem(dayIndex);
        }

        return date;
    }

    /**
     * 設置日期
     */
    private void setTextDate() {
        mTvDate.setText(getSelectDate());
    }

    /**
     * 設置所有轮子颜色
     */
    private void setAllWv(int color) {
        // The colour resource is resolved on each call and used for both the divider and the
        // selected item's text on all three wheels.
        mWvYear.setDividerColor(getResources().getColor(color));
        mWvYear.setTextColorCenter(getResources().getColor(color));
        mWvMonth.setDividerColor(getResources().getColor(color));
        mWvMonth.setTextColorCenter(getResources().getColor(color));
        mWvDay.setDividerColor(getResources().getColor(color));
        mWvDay.setTextColorCenter(getResources().getColor(color));
    }

    /**
     * 按当前选中的年月更新"日"的范围
     */
    private void updateDayRange() {
        updateDayRange(mWvYear.getCurrentItem(), mWvMonth.getCurrentItem());
    }

    /**
     * 按指定的年月更新"日"的范围
     */
    private void updateDayRange(int yearIndex, int monthIndex) {
        //判断大小月及是否闰年,用来确定"日"的数据
        if (Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 1 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 3 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 5 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 7 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 8 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 10 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 12) {
            // Month values come from the 1–12 adapter, so exactly one of the three branches
            // applies.
            setWvDay(1, 31);
        } else if (Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 2) {
            // Leap-year rule: divisible by 4 but not by 100, or divisible by 400. So 2000 gets 29
            // days and 1900 gets 28.
            if ((Integer.parseInt(mWvYear.getAdapter().getItem(yearIndex).toString())) % 4 == 0 && (Integer.parseInt(mWvYear.getAdapter().getItem(yearIndex).toString()) % 100 != 0) || (Integer.parseInt(mWvYear.getAdapter().getItem(yearIndex).toString()) % 400 == 0)) {
                setWvDay(1, 29);
            } else {
                setWvDay(1, 28);
            }
        } else if (Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 4 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 6 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 9 ||
                Integer.parseInt(mWvMonth.getAdapter().getItem(monthIndex).toString()) == 11) {
            setWvDay(1, 30);
        }
    }


    private void setWvDay(int startDay, int endDay) {
        int wvDayPosition = mWvDay.getCurrentItem();//保存原来位置
        mWvDay.setAdapter(new NumericWheelAdapter(startDay, endDay));
        // For example, day 31 (index 30) moved into a 28-day month becomes index 27, which is day
        // 28.
        mWvDay.setCurrentItem(wvDayPosition < (endDay - 1) ? wvDayPosition : (endDay - 1));//如果原来位置大于邻近月天数则取最后一个位置,否则取原来位置
    }

    /**
     * Restores a saved birthday such as 1990-03-05 split on '-', so the string needs at least
     * three numeric parts. A year or month not found on its wheel keeps index 0, which is the
     * oldest year or January.
     */
    private void setHistoryData() {
        List<String> listBirth = PublicUtil.getStrList(InfoShare.readDataStr(this, "user_birthday"), "-");
        Logger.d("---setHistoryData----" + listBirth);

        int selectYear = Integer.parseInt(listBirth.get(0));
        int selectYearIndex = 0;
        for (int i = 0; i < mWvYear.getItemsCount(); i++) {
            int wvYear = Integer.parseInt(mWvYear.getAdapter().getItem(i).toString());

            if (selectYear == wvYear) {
                selectYearIndex = i;
                break;
            }
        }

        int selectMonth = Integer.parseInt(listBirth.get(1));
        int selectMonthIndex = 0;
        for (int i = 0; i < mWvMonth.getItemsCount(); i++) {
            int wvMonth = Integer.parseInt(mWvMonth.getAdapter().getItem(i).toString());

            if (selectMonth == wvMonth) {
                selectMonthIndex = i;
                break;
            }
        }


        mWvYear.setCurrentItem(selectYearIndex);
        mWvMonth.setCurrentItem(selectMonthIndex);

        // The day wheel has to be resized for the restored year and month before it is searched,
        // so a saved 29 February is found only in a leap year.
        updateDayRange(selectYearIndex, selectMonthIndex);

        int selectDay = Integer.parseInt(listBirth.get(2));
        // If the saved day is not in the resized range, the date text is left unchanged.
        for (int i = 0; i < mWvDay.getItemsCount(); i++) {
            int wvDay = Integer.parseInt(mWvDay.getAdapter().getItem(i).toString());

            if (selectDay == wvDay) {
                mWvDay.setCurrentItem(i);
                mTvDate.setText(getSelectDate(selectYearIndex, selectMonthIndex, i));
                break;
            }
        }

    }


}
