package com.welnelix.util.loadimage;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image at fileName into imageView, using defaultID as the drawable shown when loading
 * fails.
 */
public interface ImageIf {
    /**
     * 显示图片
     *
     * @param context     上下文
     * @param imageView   目标
     * @param fileName    url
     * @param defaultID   失败的图
     * @param loadingIcon 加载中的图
     */
    void loadImageDefault(Context context, ImageView imageView, String fileName, int defaultID, int loadingIcon);
}
