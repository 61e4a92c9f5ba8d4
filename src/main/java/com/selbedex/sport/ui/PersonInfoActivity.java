/*
 * Shows the stored profile and offers a button to edit it. Values are read from InfoShare in
 * onResume rather than in init, so they are read again each time the page comes back to the
 * foreground. The replace control opens PerfectInfoOneActivity and keeps this page on the stack.
 */
package com.selbedex.sport.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selbedex.sport.R;
import com.welnelix.util.shard.InfoShare;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Description ：个人信息展示
 */
public class PersonInfoActivity extends BaseActivity {

    @Bind(R.id.m_title_back)
    AutoLinearLayout mTitleBack;
    @Bind(R.id.m_title_name)
    TextView mTitleName;
    @Bind(R.id.m_tv_sex)
    TextView mTvSex;
    @Bind(R.id.m_tv_height)
    TextView mTvHeight;
    @Bind(R.id.m_tv_weight)
    TextView mTvWeight;
    @Bind(R.id.m_tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.m_tv_step)
    TextView mTvStep;

    @Override
    public int getLayout() {
        return R.layout.activity_person_info_layout;
    }

    @Override
    public void init() {
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleName.setText(getResources().getString(R.string.person_title_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored strings are shown as they are with a unit appended, so an empty stored height
        // shows only "cm".
        mTvSex.setText(InfoShare.readDataStr(this, "user_sex"));
        mTvHeight.setText(InfoShare.readDataStr(this, "user_height") + "cm");
        mTvWeight.setText(InfoShare.readDataStr(this, "user_weight") + "kg");
        mTvBirthday.setText(InfoShare.readDataStr(this, "user_birthday"));
        mTvStep.setText(InfoShare.readDataStr(this, "user_step") + "cm");
    }

    @OnClick({R.id.m_title_back, R.id.m_tv_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_title_back:
                finish();
                break;

            case R.id.m_tv_replace:
                // This page is not finished here, so it stays beneath the edit pages.
                Intent intent = new Intent(PersonInfoActivity.this, PerfectInfoOneActivity.class);
                startActivity(intent);
                break;


        }
    }

}
