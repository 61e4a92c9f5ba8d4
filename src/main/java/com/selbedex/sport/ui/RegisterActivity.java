/*
 * Collects a user name, password and phone number from three edit texts and, when all three are
 * non-empty, posts them as a registration request. A reply whose message is exactly "success"
 * stores the user name under "yl_user_name" in shared storage, opens LoginActivity and finishes
 * this screen. Fail replies with code "0" are shown as a toast, and every other outcome is only
 * logged. The title layout closes the screen without sending anything.
 */
package com.selbedex.sport.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.today.step.lib.Logger;
import com.selbedex.sport.R;
import com.selbedex.sport.bean.UserBean;
import com.welnelix.util.currency.YlTost;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;
import com.welnelix.util.shard.InfoShare;

public class RegisterActivity extends BaseActivity {


    @Bind(R.id.rigster_layout)
    LinearLayout registerLayout;
    @Bind(R.id.title_layout)
    RelativeLayout backLayout;
    @Bind(R.id.user_name)
    EditText mUserNameEdt;
    @Bind(R.id.user_pwd)
    EditText mUserPwdEdt;
    @Bind(R.id.user_phone)
    EditText mUserPhoneEdt;
    private Context mContext;
    /**
     * Last values read from the three inputs by getEditTextString, overwritten on every register
     * tap.
     */
    private String username;
    private String userpwd;
    private String userphone;


    @Override
    public int getLayout() {
        return R.layout.activity_register_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    public void init() {
    }


    /**
     * One handler serves both bound layouts, and the view id picks the action: the title layout
     * finishes the activity, the register layout reads the inputs and may send the request.
     */
    @OnClick({R.id.title_layout, R.id.rigster_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout:
                finish();
                break;
            case R.id.rigster_layout:
                Logger.d("-------register--------");
                getEditTextString();
                break;
            default:
                break;
        }
    }

    public void getEditTextString() {
        // Text is read as typed, with no trimming, so a field holding only spaces counts as
        // filled.
        username = mUserNameEdt.getText().toString();
        userpwd = mUserPwdEdt.getText().toString();
        userphone = mUserPhoneEdt.getText().toString();

        Logger.d(" ---name---" + username + "--phone---" + userphone);
        // If any field is empty, nothing is sent and no message is shown; the tap only leaves the
        // debug log line behind.
        if (!username.isEmpty() && !userpwd.isEmpty() && !userphone.isEmpty()) {
            postRegister(username, userpwd, userphone);
        }

    }

    /**
     * username must be final because the success callback captures it to save it after
     * registration; the password and phone are only used to build the request parameters.
     */
    public void postRegister(final String username, final String userpwd, String userphone) {

        YlHttp<UserBean> http = new YlHttp<UserBean>(RegisterActivity.this, UserBean.class,
                new IUpdateUI<UserBean>() {
                    @Override
                    public void success(UserBean allData) {
                        Logger.d("success---------" + allData.getUser().toString());
                        // Only an exact "success" message leads to the login screen; any other
                        // message in a successful reply leaves the user on this page.
                        if (allData.getMsg().equals("success")) {
                            // The name is stored before LoginActivity starts, so that screen can
                            // read it from shared storage when it opens.
                            InfoShare.saveDataStr(RegisterActivity.this, "yl_user_name", username);
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                            RegisterActivity.this.finish();
                        }
                    }

                    @Override
                    public void noData() {
                        Logger.d("noData---------");
                    }

                    @Override
                    public void failCode(CodeMsgBean code) {
                        // Only code "0" reaches the user as a toast; failures with other codes are
                        // silently dropped.
                        if (code.getCode().equals("0")) {
                            YlTost.toast(RegisterActivity.this, code.getMsg());
                            Logger.d("failCode---------" + code.getMsg() + " ");
                        }
                    }

                    @Override
                    public void error(String err) {
                        Logger.d("error---------" + err);
                    }
                });
        http.post("https://collect.sport-api.example/pedometer/login/register",
                Z_RequestParams.getRegister(username, userpwd, userphone), false);
    }
}
