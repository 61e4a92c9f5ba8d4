// Stand-in for the crop library's GestureCropImageView: shows the image and cuts its centred crop.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class GestureCropImageView extends TransformImageView {
    private boolean mScaleEnabled;
    private boolean mRotateEnabled;
    private float mTargetAspectRatio;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private Bitmap mBitmap;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    public void setImageToWrapCropBounds() {
    }

    /**
     * Decodes the image now; the listener hears of it through post(), as ClipActivity sets the
     * listener only after this call.
     */
    public void setImageUri(final Uri imageUri) {
        Bitmap bitmap = null;
        Exception error = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            error = e;
        }
        final Exception readError = error;
        final boolean loaded = bitmap != null;
        if (loaded) {
            mBitmap = bitmap;
            setImageBitmap(bitmap);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mTransformImageListener == null) {
                    return;
                }
                if (loaded) {
                    mTransformImageListener.onLoadComplete();
                } else {
                    mTransformImageListener.onLoadFailure(readError != null ? readError : new IOException("Can't decode " + imageUri));
                }
            }
        });
    }

    /**
     * The centred crop at the target aspect ratio (0 keeps the image's own), scaled down to fit
     * the max size when set; always a new bitmap, as the caller recycles it. Null when nothing is
     * loaded.
     */
    public Bitmap cropImage() {
        if (mBitmap == null) {
            return null;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (mTargetAspectRatio > 0) {
            if (width > height * mTargetAspectRatio) {
                cropWidth = Math.max(1, Math.round(height * mTargetAspectRatio));
            } else {
                cropHeight = Math.max(1, Math.round(width / mTargetAspectRatio));
            }
        }
        Matrix matrix = new Matrix();
        if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0) {
            float scale = Math.min((float) mMaxResultImageSizeX / cropWidth, (float) mMaxResultImageSizeY / cropHeight);
            if (scale < 1f) {
                matrix.setScale(scale, scale);
            }
        }
        Bitmap result = Bitmap.createBitmap(mBitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight, matrix, true);
        return result == mBitmap ? mBitmap.copy(mBitmap.getConfig(), false) : result;
    }
}
