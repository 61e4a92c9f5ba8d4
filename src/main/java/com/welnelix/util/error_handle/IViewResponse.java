package com.welnelix.util.error_handle;

/**
 * 根据不同请求情况展示不同视图的接口
 */
public interface IViewResponse<T> {
    /**
     * 正在加载
     */
    void showLoadingView();

    /**
     * 加载完成，展示数据
     */
    void showDataView();

    /**
     * 请求失败
     */
    void showErrorView(String msg);

    /**
     * 数据为空
     */
    void showEmptyView(String msg);

}
