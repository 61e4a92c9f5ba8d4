/*
 * First of two steps that collect the user's sex, height and weight. init sets the title,
 * optionally restores earlier values from InfoShare, seeds the two rulers and labels, and applies
 * the sex styling. The ruler listeners and setSexStyle then keep mHeight, mWeight and mSelectSex
 * current. Pressing the title's right view saves those three values as strings and hands over to
 * PerfectInfoTwoActivity.
 */
package com.selbedex.sport.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selbedex.sport.R;
import com.selbedex.sport.util.PublicUtil;
import com.selbedex.sport.view.DecimalScaleRulerView;
import com.welnelix.util.common.AppManager;
import com.welnelix.util.shard.InfoShare;

public class PerfectInfoOneActivity extends BaseActivity {


    @Bind(R.id.m_title_name)
    TextView mTvTitleName;
    @Bind(R.id.m_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_tv_man)
    TextView mTvMan;
    @Bind(R.id.m_ll_man)
    LinearLayout mLlMan;
    @Bind(R.id.m_tv_woman)
    TextView mTvWoman;
    @Bind(R.id.m_ll_woman)
    LinearLayout mLlWoman;
    @Bind(R.id.m_line_height)
    DecimalScaleRulerView mLineHeight;
    @Bind(R.id.m_tv_height)
    TextView mTvHeight;
    @Bind(R.id.m_line_weight)
    DecimalScaleRulerView mLineWeight;
    @Bind(R.id.m_tv_weight)
    TextView mTvWeight;


    /**
     * Used only as setSexStyle arguments; any value other than MAN selects the woman row.
     */
    private final int MAN = 1;
    private final int WOMAN = 2;

    /**
     * Defaults used when nothing is restored; height is an int because ruler values are truncated
     * into it.
     */
    private int mHeight = 150;
    private float mWeight = 50;
    /**
     * setSexStyle sets this to "男" or "女"; init styles anything other than "男" as the woman row.
     */
    private String mSelectSex = "男";//默认为男


    @Override
    public int getLayout() {
        return R.layout.activity_perfect_info_one_layout;
    }

    @Override
    public void init() {
        //添加进管理
        AppManager.getAppManager().addActivity(this);

        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleName.setText("完善信息1/2");
        mTvTitleRight.setText("下一步");

        // The restored values are the strings written when leaving this screen. Height is written
        // with String.valueOf(int), e.g. "172", and weight with String.valueOf(float), e.g.
        // "63.5", so each parses back with the matching parse method.
        if (PublicUtil.IS_OPEN_MAIN){
            //重新打开时取出旧数据
            mHeight = Integer.parseInt(InfoShare.readDataStr(this,"user_height"));
            mWeight = Float.parseFloat(InfoShare.readDataStr(this,"user_weight"));
            mSelectSex = InfoShare.readDataStr(this,"user_sex");
        }

        // A float concatenates with its decimal part, so the default weight shows as "50.0kg".
        mTvHeight.setText(mHeight+"cm");
        mTvWeight.setText(mWeight+"kg");

        mLineHeight.initViewParam(mHeight, 100, 200, 10);
        mLineHeight.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The cast truncates, so a ruler value of 172.9 stores and shows 172.
                mHeight = (int)value;
                mTvHeight.setText(mHeight+"cm");
            }
        });


        mLineWeight.initViewParam(mWeight, 40, 200, 1);
        mLineWeight.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Weight keeps the ruler's fractional value, e.g. 63.5 shows as "63.5kg".
                mWeight = value;
                mTvWeight.setText(mWeight+"kg");
            }
        });

        /**
         * 性别条目
         */
        setSexStyle(mSelectSex.equals("男")?MAN:WOMAN);

    }

    @OnClick({R.id.m_ll_man, R.id.m_ll_woman, R.id.m_title_back, R.id.m_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_ll_man:
                setSexStyle(MAN);

                break;
            case R.id.m_ll_woman:
                setSexStyle(WOMAN);

                break;
            case R.id.m_title_back:
                finish();
                break;
            // The three values are saved before step two starts, so that screen and a later reopen
            // of this one can read them. finish removes this screen, so going back from step two
            // does not return here.
            case R.id.m_title_right:
                //完善信息第二步
                //存储完善信息到share
                InfoShare.saveDataStr(this,"user_sex",mSelectSex);
                InfoShare.saveDataStr(this,"user_height",String.valueOf(mHeight));
                InfoShare.saveDataStr(this,"user_weight",String.valueOf(mWeight));

                Intent intent = new Intent(this, PerfectInfoTwoActivity.class);
                startActivity(intent);
                finish();


                break;
        }
    }


    /**
     * 设置性别条目
     * @param select MAN 为男，其他为女
     */
    private void setSexStyle(int select) {

        // A click on the already-selected row does nothing, because its label already reads the
        // selected text. Otherwise both rows are restyled so that only one shows as chosen.
        if (select == MAN){
            if (!mTvMan.getText().toString().equals("我是男生")){
                mSelectSex = "男";
                showMan(R.drawable.sex_left_banyuan_bg_white,"我是男生",R.color.colorPrimary);

                showWoman(R.drawable.sex_right_banyuan_bg_dfdfdf,"女",R.color.color_666666);
            }
        }else {
            if (!mTvWoman.getText().toString().equals("我是女生")){
                mSelectSex = "女";
                showMan(R.drawable.sex_left_banyuan_bg_dfdfdf,"男",R.color.color_666666);

                showWoman(R.drawable.sex_right_banyuan_bg_white,"我是女生",R.color.colorPrimary);
            }
        }
    }

    /**
     * Sets the man row's background, label and text colour; the last argument is a colour resource
     * id resolved through getResources.
     */
    private void showMan(int backgroundResource, String text, int colorPrimary) {
        mLlMan.setBackgroundResource(backgroundResource);
        mTvMan.setText(text);
        mTvMan.setTextColor(getResources().getColor(colorPrimary));
    }

    private void showWoman(int backgroundResource, String text, int colorPrimary) {
        mLlWoman.setBackgroundResource(backgroundResource);
        mTvWoman.setText(text);
        mTvWoman.setTextColor(getResources().getColor(colorPrimary));
    }


}
