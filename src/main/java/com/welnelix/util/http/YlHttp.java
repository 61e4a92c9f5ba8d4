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
    private String SUCCESS_CODE="1";
    private String FAIL_CODE="0";
    private String NODATA_CODE="2";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private IUpdateUI<T> mCallback;
    private Context mContext;
    private boolean mIsShowNoNet=true;
    private ProgressUtils pu;
    private Class<T> clazz;
    private T mT;

    public YlHttp(Context context, Class<T> clazz, IUpdateUI<T> callback){
        this.mContext=context;
        this.mCallback=callback;
        this.clazz=clazz;
        pu=new ProgressUtils();
    }
    public YlHttp(Context context, Class<T> clazz, String codeFail, IUpdateUI<T> callback){
        this.mContext=context;
        this.mCallback=callback;
        this.clazz=clazz;
        FAIL_CODE=codeFail;
        pu=new ProgressUtils();
    }
    public YlHttp(Context context, String codeSuccess, Class<T> clazz, IUpdateUI<T> callback){
        this.mContext=context;
        this.mCallback=callback;
        this.clazz=clazz;
        SUCCESS_CODE=codeSuccess;
        pu=new ProgressUtils();
    }
    public YlHttp(Context context, String codeSuccess, String codeFail, Class<T> clazz, IUpdateUI<T> callback){
        this.mContext=context;
        this.mCallback=callback;
        this.clazz=clazz;
        FAIL_CODE=codeFail;
        SUCCESS_CODE=codeSuccess;
        pu=new ProgressUtils();
    }
    public void get(String url, final boolean isShowDailog) {
        get(url,null,isShowDailog);
    }
    public void get(String url, Map<String, String> params, final boolean isShowDailog) {
        if (!NetUtils.isConnected(mContext)){
            if (mIsShowNoNet){
                YlTost.toastShort(mContext, CodeType.CodeNONet.getCode());
            }
            return;
        }
        initHttp(url,params,isShowDailog);
        GetBuilder builder=OkHttpUtils.get().url(url);
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error(e.getMessage(),isShowDailog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        success(response,isShowDailog);
                    }
                });

    }

    public void post(String url,final boolean isShowDailog){
        post(url, null, isShowDailog);
    }

    public void post(String url, Map<String,String> params, final boolean isShowDailog){
        if (!NetUtils.isConnected(mContext)){
            if (mIsShowNoNet){
                YlTost.toastShort(mContext, CodeType.CodeNONet.getCode());
            }
            return;
        }
        initHttp(url,params,isShowDailog);
        PostFormBuilder builder=OkHttpUtils.post().url(url);
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error(e.getMessage(),isShowDailog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        success(response,isShowDailog);
                    }
                });
    }
    public void postStep(String url, String params, final boolean isShowDailog){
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
                        error(e.getMessage(),isShowDailog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        success(response,isShowDailog);
                    }
                });
    }
    public void postWeb(String url,final boolean isShowDailog){
        post(url, null, isShowDailog);
    }
    public void postWeb(String url, Map<String,String> params, final boolean isShowDailog){
        if (!NetUtils.isConnected(mContext)){
            if (mIsShowNoNet){
                YlTost.toastShort(mContext, CodeType.CodeNONet.getCode());
            }
            return;
        }
        String s=getWebUrl(url,params,isShowDailog);
        PostFormBuilder builder=OkHttpUtils.post().url(s);
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error(e.getMessage(),isShowDailog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        success(response,isShowDailog);
                    }
                });
    }
    private void success(String response, boolean isShowDailog) {
        YlLog.e("打印数据=="+response);
        if (isShowDailog){
            pu.dismissDialog();
        }
        if (response==null){
            mCallback.error(CodeType.CodeNoData.getCode());
            return;
        }
        try {
            if (clazz==String.class){
                mT= (T) response;
                mCallback.success(mT);
                return;
            }
            CodeMsgBean codeInfo= JsonUtil.toObjectByJson(response,CodeMsgBean.class);
            if (codeInfo.getCode().equals(FAIL_CODE)){
                mCallback.failCode(codeInfo);
                return;
            }
            if (codeInfo.getCode().equals(NODATA_CODE)){
                mCallback.noData();
                return;
            }
            if (codeInfo.getCode().equals(SUCCESS_CODE)) {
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
    private void error(String s, boolean isShowDailog) {
        YlLog.e("onError===="+s);
        if (isShowDailog){
            pu.dismissDialog();
        }
        mCallback.error(CodeType.CodeNoData.getCode());
    }

    private void initHttp(String url, Map<String, String> params, boolean isShowDailog) {
        if (params==null){
            params=new HashMap<String, String>();
        }
        addMap(params);
        getUrlCanshu(url,params);
        if (isShowDailog){
            pu.showDialog(mContext);
        }
    }
    private String getWebUrl(String url, Map<String, String> params, boolean isShowDailog){
        if (params==null){
            params=new HashMap<String, String>();
        }
        addMap(params);
        Set<String> keySet=params.keySet();
        Iterator<String> mIterator=keySet.iterator();
        StringBuffer mStringBuffer=null;
        while (mIterator.hasNext()) {
            String key = mIterator.next();
            String string = (String) params.get(key); //得到每个key多对用value的值 
            if (mStringBuffer == null) {
                mStringBuffer = new StringBuffer();
                mStringBuffer.append("?");
            } else {
                mStringBuffer.append("&");
            }
            mStringBuffer.append(key);
            mStringBuffer.append("=");
            mStringBuffer.append(Uri.encode(string));
        }
        String s=mStringBuffer==null?url:url+mStringBuffer.toString();
        YlLog.e("地址参数="+s);
        if (isShowDailog){
            pu.showDialog(mContext);
        }
        return s;
    }

    private void getUrlCanshu(String url, Map<String, String> params){
        YlLog.e("地址参数="+url+params.toString());
    }
    private void addMap(Map<String, String> params) {
    }
}
