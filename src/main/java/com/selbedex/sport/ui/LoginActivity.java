/*
 * Signs a user in, then loads that user's profile before choosing the next screen. A click on the
 * login layout reads the two text fields and posts them to the login endpoint. If that succeeds
 * with a non-empty id, postFind requests the profile, and the login name and id are saved to
 * shared storage. Every outcome of the profile request ends in openNextPage, which picks the
 * profile page or the main page from the stored sex value. Failures of the login request are only
 * logged, so the user stays on this screen.
 */
package com.selbedex.sport.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.today.step.lib.Logger;
import com.selbedex.sport.MianPageActivity;
import com.selbedex.sport.R;
import com.selbedex.sport.bean.UserBean;
import com.selbedex.sport.bean.UserInfoBean;
import com.selbedex.sport.util.HealthDataUtils;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;
import com.welnelix.util.shard.InfoShare;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.login_layout)
    LinearLayout loginLayout;
    @Bind(R.id.rigster_layout)
    LinearLayout registerLayout;
    @Bind(R.id.user_name)
    EditText mUserNameEdt;
    @Bind(R.id.user_pwd)
    EditText mUserPwdEdt;
    private Context mContext;
    private String username;
    private String userpwd;

    @Override
    public int getLayout() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void init() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        ButterKnife.bind(this);
        mContext = this;
    }

    /**
     * Both ids go to one handler, and the view id decides between logging in and opening the
     * register screen. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.login_layout, R.id.rigster_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_layout:
                //进入登录接口
                getLogin();
                break;
            case R.id.rigster_layout:
                Intent in = new Intent(this, RegisterActivity.class);
                startActivity(in);
                break;
        }
    }

    public void getLogin() {
        // The text is sent exactly as typed, with no trimming.
        username = mUserNameEdt.getText().toString();
        userpwd = mUserPwdEdt.getText().toString();
        postLogin(username, userpwd);
    }


    public void postFind(String userId) {
        YlHttp<UserInfoBean> http = new YlHttp<UserInfoBean>(this, UserInfoBean.class, new IUpdateUI<UserInfoBean>() {

            @Override
            public void success(UserInfoBean allData) {
                Logger.d("------postFind------"+allData.getData().getUserId());
                //保存用户的信息
                InfoShare.saveDataStr(LoginActivity.this, "yl_user_id", String.valueOf(allData.getData().getUserId()));
                InfoShare.saveDataStr(LoginActivity.this, "user_birthday", allData.getData().getBirthday());
                InfoShare.saveDataStr(LoginActivity.this, "user_height", String.valueOf(allData.getData().getHeight()));
                // An empty sex or weight is stored empty: the profile is not complete yet.
                InfoShare.saveDataStr(LoginActivity.this, "user_sex", TextUtils.isEmpty(allData.getData().getSex()) ? "" : HealthDataUtils.getSexString(Integer.parseInt(allData.getData().getSex())));
                // A weight of "65000" becomes 65000 / 1000f = 65.0 and is saved as "65.0".
                // Integer.parseInt throws on a value that is not numeric.
                InfoShare.saveDataStr(LoginActivity.this, "user_weight", TextUtils.isEmpty(allData.getData().getWeight()) ? "" : String.valueOf(Integer.parseInt(allData.getData().getWeight()) / 1000f));

                // BMI, body fat and base metabolism are stored as the server returns them, with no
                // parsing.
                InfoShare.saveDataStr(LoginActivity.this, "user_BMI", allData.getData().getBmi());
                InfoShare.saveDataStr(LoginActivity.this, "user_BFR", allData.getData().getBodyFat());
                InfoShare.saveDataStr(LoginActivity.this, "user_BMR", allData.getData().getBaseMetabolize());
                openNextPage();

            }

            @Override
            public void noData() {
                // No profile on the server: a sex left by another user must not count.
                InfoShare.saveDataStr(LoginActivity.this, "user_sex", "");
                openNextPage();
            }

            @Override
            public void failCode(CodeMsgBean code) {
                // On a failure code or an error, user_sex keeps whatever value was stored before,
                // so the next page depends on earlier data on this device.
                openNextPage();

            }

            @Override
            public void error(String msg) {
                openNextPage();
            }
        });
        String url = "https://api.pedometer.example/pedometer/user-info/select";
        http.post(url, Z_RequestParams.findInfo(userId), false);
    }

    /**
     * Runs once the user-info answer is in, so the fetched profile decides: profile 1/2 when no sex
     * is stored, else the main page.
     */
    private void openNextPage() {
        // An empty user_sex marks an unfinished profile. Both branches finish this activity, so
        // pressing back does not return to the login screen.
        if (InfoShare.readDataStr(LoginActivity.this, "user_sex").isEmpty()) {
            Intent in = new Intent(LoginActivity.this, PerfectInfoOneActivity.class);
            startActivity(in);
            finish();
        } else {
            Intent in = new Intent(LoginActivity.this, MianPageActivity.class);
            startActivity(in);
            finish();
        }
    }


    public void postLogin(String username, String password) {
        YlHttp<UserBean> http = new YlHttp<UserBean>(this, UserBean.class, new IUpdateUI<UserBean>() {
            @Override
            public void success(UserBean allData) {
                Logger.d("success---------" + allData.getUser().getId().toString());
                // If the id is empty, nothing is saved and no screen is opened.
                if (!allData.getUser().getId().isEmpty()) {
                    //保存用户id
                    postFind(allData.getUser().getId());
                    InfoShare.saveDataStr(LoginActivity.this, "yl_user_name", username);
                    InfoShare.saveDataStr(LoginActivity.this, "yl_user_id", allData.getUser().getId());
                    Logger.d("------postLogin------"+allData.getUser().getId());
                }

            }

            @Override
            public void noData() {
                Logger.d("noData---------");

            }

            @Override
            public void failCode(CodeMsgBean code) {
                Logger.d("failCode---------" + code.getMsg().toString());
            }

            @Override
            public void error(String msg) {
                Logger.d("error---------" + msg);

            }
        });
        String url = "https://api.pedometer.example/pedometer/login/login";
        http.post(url, Z_RequestParams.getLogin(username, password), false);
    }

}
