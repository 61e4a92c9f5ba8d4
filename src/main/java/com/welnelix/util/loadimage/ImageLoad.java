/*
 * Loads a network image into an ImageView through LoadImageGlide, with img_default in place while
 * loading and after failure.
 */
package com.welnelix.util.loadimage;

import android.content.Context;
import android.widget.ImageView;

import com.welnelix.util.R;

/**
 * 功能描述：加载网络图片，加载中和失败时显示 img_default
 */
public class ImageLoad {

    public static void loadImg(Context context, ImageView imageView, String url) {
        // The same drawable is passed for both the placeholder and the error image.
        new LoadImageGlide().loadImageDefault(context, imageView, url, R.drawable.img_default, R.drawable.img_default);
    }
}
