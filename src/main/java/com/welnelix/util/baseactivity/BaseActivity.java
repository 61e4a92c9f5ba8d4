/*
 * Base for the app's screens. onCreate drops the title bar and action bar, locks portrait and
 * registers with AppManager. It then sets the layout whose id the subclass declares with YlView,
 * read through InjectHelper, binds ButterKnife and builds a VaryViewHelper over getRootView before
 * calling initView. The data, loading, error and empty calls all forward to that helper, and
 * onDestroy unregisters from AppManager.
 */
package com.welnelix.util.baseactivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.welnelix.util.common.AppManager;
import com.welnelix.util.currency.YlLog;
import com.welnelix.util.currency.YlPermission;
import com.welnelix.util.error_handle.ErrorClickIntetrface;
import com.welnelix.util.error_handle.ErrorListener;
import com.welnelix.util.error_handle.IViewResponse;
import com.welnelix.util.error_handle.VaryData;
import com.welnelix.util.error_handle.VaryViewHelper;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity implements IViewResponse<VaryData>, ErrorClickIntetrface {
    private VaryViewHelper mVaryViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);

        try {
            // A subclass without YlView yields -1, which is no layout id; the failure is caught
            // and logged here and the screen gets no content.
            setContentView(InjectHelper.injectObject(this));
        } catch (Exception e) {
            YlLog.e("报错信息" + e.getMessage());
        }
        // Binding runs after setContentView so ButterKnife finds the inflated views.
        ButterKnife.bind(this);

        // The helper is built before initView so that initView may already switch between loading,
        // error and data views.
        mVaryViewHelper = new VaryViewHelper(getRootView());
        initView();

    }

    public abstract View getRootView();

    public abstract void initView();

    @Override
    public void showDataView() {
        mVaryViewHelper.showDataView();
    }

    @Override
    public void showLoadingView() {
        mVaryViewHelper.showLoadingView();
    }

    @Override
    public void showErrorView(String content) {
        mVaryViewHelper.showErrorView(content, new ErrorListener(this));
    }

    @Override
    public void showEmptyView(String content) {
        mVaryViewHelper.showEmptyView(content);
    }

    /**
     * Empty by default; a subclass overrides this to react when its error view is clicked.
     */
    @Override
    public void onErrorClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YlLog.e("返回来了base" + requestCode + "========33");
        // Only the settings screen's PERMISSION_CODE triggers the permission recheck.
        if (requestCode == YlPermission.PERMISSION_CODE) {
            YlLog.e("返回来了base");
            YlPermission.getPermission().checkPermission(this, YlPermission.PERMISSIONS_BIBEI);
        }
    }

}
