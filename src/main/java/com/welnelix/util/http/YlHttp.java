/*
 * Sends GET, form POST and JSON-body POST requests through OkHttpUtils and turns each response
 * into one IUpdateUI call. Every request first checks connectivity; when offline it may show a
 * toast and returns without calling the callback at all. When isShowDialog is true, get, post and
 * postWeb open the ProgressUtils dialog before sending, and both the success and error paths
 * dismiss it. Responses go through success, which compares the body's code field with this
 * instance's success, fail and no-data codes. The dialog helper and the last result are held per
 * instance, so one YlHttp serves one callback.
 */
package com.welnelix.util.http;

import android.content.Context;
import android.net.Uri;

import com.welnelix.util.currency.YlLog;
import com.welnelix.util.currency.YlTost;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

public class YlHttp<T> {
    static {
        YlLog.e("进来了");
    }
    /**
     * Defaults are "1" success, "0" fail, "2" no data; constructors may replace the first two, but
     * the no-data code stays "2" in every constructor.
     */
    private String mSuccessCode="1";
    private String mFailCode="0";
    private String mNoDataCode="2";
    /**
     * Media type for the raw JSON body sent by postStep.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private IUpdateUI<T> mCallback;
    private Context mContext;
    /**
     * Starts true, so an offline request shows the no-network toast.
     */
    private boolean mIsShowNoNet=true;
    private ProgressUtils mProgress;
    private Class<T> clazz;
    /**
     * Holds the most recent result handed to mCallback.success.
     */
    private T mT;

    public YlHttp(Context context, Class<T> clazz, IUpdateUI<T> callback){
        this.mContext=context;
        this.mCallback=callback;
        this.clazz=clazz;
        mProgress=new ProgressUtils();
    }
    /**
     * A string after the class argument replaces the fail code, e.g. codeFail "-1" makes
     * {"code":"-1"} reach failCode instead of error.
     */
    public YlHttp(Context context, Class<T> clazz, String codeFail, IUpdateUI<T> callback){
        this.mContext=context;
        this.mCallback=callback;
        this.clazz=clazz;
        mFailCode=codeFail;
        mProgress=new ProgressUtils();
    }
    /**
     * A string before the class argument replaces the success code instead; argument order is what
     * tells these two constructors apart.
     */
    public YlHttp(Context context, String codeSuccess, Class<T> clazz, IUpdateUI<T> callback){
        this.mContext=context;
        this.mCallback=callback;
        this.clazz=clazz;
        mSuccessCode=codeSuccess;
        mProgress=new ProgressUtils();
    }
    public YlHttp(Context context, String codeSuccess, String codeFail, Class<T> clazz, IUpdateUI<T> callback){
        this.mContext=context;
        this.mCallback=callback;
        this.clazz=clazz;
        mFailCode=codeFail;
        mSuccessCode=codeSuccess;
        mProgress=new ProgressUtils();
    }
    public void get(String url, final boolean isShowDialog) {
        get(url,null,isShowDialog);
    }
    /**
     * A null params map is allowed; initHttp swaps in an empty map only locally, so the builder
     * still receives the caller's params.
     */
    public void get(String url, Map<String, String> params, final boolean isShowDialog) {
        if (!NetUtils.isConnected(mContext)){
            if (mIsShowNoNet){
                YlTost.toastShort(mContext, CodeType.CodeNONet.getCode());
            }
            return;
        }
        initHttp(url,params,isShowDialog);
        GetBuilder builder=OkHttpUtils.get().url(url);
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error(e.getMessage(),isShowDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        success(response,isShowDialog);
                    }
                });

    }

    public void post(String url,final boolean isShowDialog){
        post(url, null, isShowDialog);
    }

    public void post(String url, Map<String,String> params, final boolean isShowDialog){
        if (!NetUtils.isConnected(mContext)){
            if (mIsShowNoNet){
                YlTost.toastShort(mContext, CodeType.CodeNONet.getCode());
            }
            return;
        }
        initHttp(url,params,isShowDialog);
        PostFormBuilder builder=OkHttpUtils.post().url(url);
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error(e.getMessage(),isShowDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        success(response,isShowDialog);
                    }
                });
    }
    /**
     * Sends params unchanged as the request body with the JSON media type; no progress dialog is
     * opened here, unlike in get and post.
     */
    public void postStep(String url, String params, final boolean isShowDialog){
        if (!NetUtils.isConnected(mContext)){
            if (mIsShowNoNet){
                YlTost.toastShort(mContext, CodeType.CodeNONet.getCode());
            }
            return;
        }
        YlLog.e("地址参数="+url+params);
        OkHttpUtils.postString()
                .url(url)
                .content(params)
                .mediaType(JSON)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error(e.getMessage(),isShowDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        success(response,isShowDialog);
                    }
                });
    }
    public void postWeb(String url,final boolean isShowDialog){
        post(url, null, isShowDialog);
    }
    /**
     * The params end up both in the URL query built by getWebUrl and in the form body.
     */
    public void postWeb(String url, Map<String,String> params, final boolean isShowDialog){
        if (!NetUtils.isConnected(mContext)){
            if (mIsShowNoNet){
                YlTost.toastShort(mContext, CodeType.CodeNONet.getCode());
            }
            return;
        }
        String s=getWebUrl(url,params,isShowDialog);
        PostFormBuilder builder=OkHttpUtils.post().url(s);
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error(e.getMessage(),isShowDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        success(response,isShowDialog);
                    }
                });
    }
    /**
     * Checks run in a fixed order: a null body, then raw String output, then fail code, no-data
     * code and success code; e.g. {"code":"2"} with default codes reaches noData. Matching uses
     * exact equals, so a code of "1 " matches none and falls through to error.
     */
    private void success(String response, boolean isShowDialog) {
        YlLog.e("打印数据=="+response);
        if (isShowDialog){
            mProgress.dismissDialog();
        }
        if (response==null){
            mCallback.error(CodeType.CodeNoData.getCode());
            return;
        }
        try {
            // Identity check on the class, so only a YlHttp built with String.class receives the
            // raw body; the cast is sound because T is then String.
            if (clazz==String.class){
                mT= (T) response;
                mCallback.success(mT);
                return;
            }
            // The body is parsed twice: first as CodeMsgBean to read the code, then as clazz for
            // the result; a missing code or unparsable text throws and ends in the catch below.
            CodeMsgBean codeInfo= JsonUtil.toObjectByJson(response,CodeMsgBean.class);
            if (codeInfo.getCode().equals(mFailCode)){
                mCallback.failCode(codeInfo);
                return;
            }
            if (codeInfo.getCode().equals(mNoDataCode)){
                mCallback.noData();
                return;
            }
            if (codeInfo.getCode().equals(mSuccessCode)) {
                mT=JsonUtil.toObjectByJson(response,clazz);
                if (mT==null) {
                    YlLog.e("解析错误");
                    mCallback.error(CodeType.CodeNoData.getCode());
                } else
                    mCallback.success(mT);
                return;
            }
            YlLog.e("Code有空格");
            mCallback.error(CodeType.CodeNoData.getCode());
        }catch (Exception e){
            YlLog.e("----异常=="+e.getMessage());
            mCallback.error(CodeType.CodeNoData.getCode());
        }
    }
    /**
     * The transport exception message is only logged; the callback always gets the generic
     * CodeNoData text.
     */
    private void error(String s, boolean isShowDialog) {
        YlLog.e("onError===="+s);
        if (isShowDialog){
            mProgress.dismissDialog();
        }
        mCallback.error(CodeType.CodeNoData.getCode());
    }

    /**
     * Replacing a null map here is local, so the caller's argument stays null.
     */
    private void initHttp(String url, Map<String, String> params, boolean isShowDialog) {
        if (params==null){
            params=new HashMap<String, String>();
        }
        addMap(params);
        logUrlParams(url,params);
        if (isShowDialog){
            mProgress.showDialog(mContext);
        }
    }
    /**
     * Appends params as a query string: {a=1, b="x y"} gives url?a=1&b=x%20y. Only values are
     * encoded through Uri.encode, keys are not, and order follows the map's iteration order; an
     * empty map returns url unchanged.
     */
    private String getWebUrl(String url, Map<String, String> params, boolean isShowDialog){
        if (params==null){
            params=new HashMap<String, String>();
        }
        addMap(params);
        Set<String> keySet=params.keySet();
        Iterator<String> iterator=keySet.iterator();
        StringBuffer query=null;
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key); //得到每个key多对用value的值 
            if (query == null) {
                query = new StringBuffer();
                query.append("?");
            } else {
                query.append("&");
            }
            query.append(key);
            query.append("=");
            query.append(Uri.encode(value));
        }
        String s=query==null?url:url+query.toString();
        YlLog.e("地址参数="+s);
        if (isShowDialog){
            mProgress.showDialog(mContext);
        }
        return s;
    }

    private void logUrlParams(String url, Map<String, String> params){
        YlLog.e("地址参数="+url+params.toString());
    }
    private void addMap(Map<String, String> params) {
    }
}
