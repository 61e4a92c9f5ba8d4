package com.welnelix.util.loadimage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnelix.util.currency.YlLog;

public class LoadImageGlide implements ImageIf {


    @Override
    public void loadImageDefault(Context context, ImageView imageView, String url, int defaultID, int loadingIcon) {

        loadImage(context, imageView, url, defaultID, loadingIcon);

    }


    /**
     * A null url is turned into an empty string so the log line and the Glide request always get a
     * non-null value.
     */
    private static void loadImage(Context context, ImageView imageView, String url, int defaultID, int loadingIcon) {
        if (url == null) {
            url = "";
        }
        YlLog.e("图片地址" + url);
        // DiskCacheStrategy.ALL keeps downloaded images in Glide's disk cache; loadingIcon is shown
        // while it loads and defaultID if the request fails.
        Glide.with(context).load(url).placeholder(loadingIcon).error(defaultID).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }


}
