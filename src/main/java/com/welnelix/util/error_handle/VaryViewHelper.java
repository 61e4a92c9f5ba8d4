/*
 * Swaps the data view in place for a loading, error or empty view, and swaps it back on
 * showDataView. The parent, child index and layout params are taken from the data view on the
 * first swap and reused for every later swap. Each case view is inflated once and reused.
 */
package com.welnelix.util.error_handle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnelix.util.R;

/**
 * 在数据视图的位置(同一父控件、同一下标、同样的布局参数)换上加载中/出错/空数据视图，
 * showDataView 时换回数据视图
 */
public class VaryViewHelper implements ICaseViewHelper {

    private View mDataView;
    /**
     * The view that now fills the slot; it starts out as the data view.
     */
    private View mCurrentView;
    private ViewGroup mParentView;
    private int mViewIndex;
    private ViewGroup.LayoutParams mParams;

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;

    public VaryViewHelper(View dataView) {
        mDataView = dataView;
        mCurrentView = dataView;
    }

    @Override
    public View getDataView() {
        return mDataView;
    }

    @Override
    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public View inflate(int resource) {
        // Inflated without a parent; the layout params come from mParams when the view is added.
        return LayoutInflater.from(getContext()).inflate(resource, null, false);
    }

    @Override
    public void showCaseLayout(int resource) {
        showCaseLayout(inflate(resource));
    }

    @Override
    public void showCaseLayout(View view) {
        // 第一次替换时记下数据视图所在的位置
        if (mParentView == null) {
            mParams = mDataView.getLayoutParams();
            mParentView = (ViewGroup) mDataView.getParent();
            mViewIndex = mParentView.indexOfChild(mDataView);
        }
        // Showing the view that is already shown, such as calling showLoadingView twice, does
        // nothing.
        if (mCurrentView == view) {
            return;
        }
        mCurrentView = view;
        // Removes whatever fills the slot and inserts the new view at the same index with the data
        // view's params.
        mParentView.removeViewAt(mViewIndex);
        mParentView.addView(view, mViewIndex, mParams);
    }

    @Override
    public void restoreLayout() {
        // Puts the data view back through the same swap path.
        showCaseLayout(mDataView);
    }

    @Override
    public Context getContext() {
        return mDataView.getContext();
    }

    public void showDataView() {
        restoreLayout();
    }

    public void showLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = inflate(R.layout.vary_loading_layout);
        }
        showCaseLayout(mLoadingView);
    }

    public void showErrorView(String msg, ErrorListener listener) {
        if (mErrorView == null) {
            mErrorView = inflate(R.layout.vary_error_layout);
        }
        ((TextView) mErrorView.findViewById(R.id.vary_error_txt)).setText(msg);
        mErrorView.setOnClickListener(listener);
        showCaseLayout(mErrorView);
    }

    public void showEmptyView(String msg) {
        if (mEmptyView == null) {
            mEmptyView = inflate(R.layout.vary_empty_layout);
        }
        ((TextView) mEmptyView.findViewById(R.id.vary_empty_txt)).setText(msg);
        showCaseLayout(mEmptyView);
    }
}
