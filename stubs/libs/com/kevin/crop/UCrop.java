// Stand-in for the crop library's UCrop builder: starts the target crop activity with the crop extras.
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    private final Intent mCropIntent = new Intent();
    private Class<?> mTargetActivity;

    private UCrop(Uri source, Uri destination) {
        mCropIntent.putExtra("com.kevin.crop.InputUri", source);
        mCropIntent.putExtra("com.kevin.crop.OutputUri", destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mCropIntent.putExtra("com.kevin.crop.AspectRatioSet", true);
        mCropIntent.putExtra("com.kevin.crop.AspectRatioX", x);
        mCropIntent.putExtra("com.kevin.crop.AspectRatioY", y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mCropIntent.putExtra("com.kevin.crop.MaxSizeSet", true);
        mCropIntent.putExtra("com.kevin.crop.MaxSizeX", width);
        mCropIntent.putExtra("com.kevin.crop.MaxSizeY", height);
        return this;
    }

    public UCrop withTargetActivity(Class<?> targetActivity) {
        mTargetActivity = targetActivity;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        mCropIntent.setClass(activity, mTargetActivity);
        activity.startActivityForResult(mCropIntent, requestCode);
    }
}
