// Stand-in for the crop library's TransformImageView: an ImageView with a load listener.
package com.kevin.crop.view;

import android.content.Context;
import android.widget.ImageView;

public class TransformImageView extends ImageView {
    protected TransformImageListener mTransformImageListener;

    public TransformImageView(Context context) {
        super(context);
    }

    /**
     * This stub stores the listener but never calls it, unlike the library's view.
     */
    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    public interface TransformImageListener {

        void onRotate(float currentAngle);

        void onScale(float currentScale);

        void onLoadComplete();

        void onLoadFailure(Exception e);
    }
}
