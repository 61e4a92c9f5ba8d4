/*
 * Crop screen. It reads the input and output URIs, plus an optional aspect ratio and maximum size,
 * from intent extras, and loads the image into the gesture crop view with scaling on and rotation
 * off. Once loading completes it fades the view in. Clip writes the crop as JPEG at quality 85 to
 * the output URI and returns its decoded path under "path" with RESULT_OK, while Cancel finishes
 * with no result. The screen registers with AppManager on create and unregisters on destroy.
 */
package com.welnelix.util.clip_img;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;
import com.welnelix.util.R;
import com.welnelix.util.common.AppManager;
import com.welnelix.util.currency.YlLog;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.IOException;
import java.io.OutputStream;

public class ClipActivity extends AutoLayoutActivity implements View.OnClickListener {
    public UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    private Uri mOutputUri;
    private TextView mTvCancel, mTvClip;
    /**
     * Opened and closed inside a single Clip click; it holds nothing between clicks.
     */
    private OutputStream mOutputStream = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_clip_img_layout);
        initView();
    }

    private void initView() {
        mUCropView = findViewById(R.id.id_clipImageLayout);
        mTvCancel = findViewById(R.id.m_tv_cancel);
        mTvClip = findViewById(R.id.m_tv_clip);
        mTvCancel.setOnClickListener(this);
        mTvClip.setOnClickListener(this);
        initCropView();
        // This listener runs the fade-in once the crop view reports that the image has loaded.
        mGestureCropImageView.setTransformImageListener(mImageListener);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_tv_cancel) {
            finish();
        } else if (v.getId() == R.id.m_tv_clip) {
            Bitmap bitmap = mGestureCropImageView.cropImage();
            try {
                if (bitmap != null) {
                    mOutputStream = getContentResolver().openOutputStream(mOutputUri);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, mOutputStream);
                    // If opening or closing throws an IOException, the catch only prints the
                    // trace, so the screen stays open with no result set.
                    mOutputStream.close();
                    bitmap.recycle();
                } else {
                    // Nothing to crop yet (the image has not loaded): no file, so no result.
                    return;
                }
                String path = Uri.decode(mOutputUri.getEncodedPath());
                YlLog.e("裁剪完图片之后的地址" + path);
                setResult(RESULT_OK, new Intent().putExtra("path", path));
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initCropView() {
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(false);
        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        mOverlayView.setOvalDimmedLayer(false);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(false);
        Intent intent = getIntent();
        setImageData(intent);
    }

    private void setImageData(Intent intent) {
        // These keys must match the extras that the launching UCrop builder puts in the intent.
        Uri inputUri = intent.getParcelableExtra("com.kevin.crop.InputUri");
        mOutputUri = intent.getParcelableExtra("com.kevin.crop.OutputUri");
        // If either URI is missing, no image loads, so a later Clip finds nothing to crop and
        // returns without a result.
        if (inputUri != null && mOutputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                YlLog.e("异常=" + e.getMessage());
            }
        }
        // For example, X=1 and Y=1 (as UploadHeadDialog requests) gives a target ratio of 1.0. If
        // either side is not positive, 0 is passed instead.
        if (intent.getBooleanExtra("com.kevin.crop.AspectRatioSet", false)) {
            float aspectRatioX = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0);
            float aspectRatioY = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0);
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
            } else {
                mGestureCropImageView.setTargetAspectRatio(0);
            }
        }
        if (intent.getBooleanExtra("com.kevin.crop.MaxSizeSet", false)) {
            int maxSizeX = intent.getIntExtra("com.kevin.crop.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.kevin.crop.MaxSizeY", 0);
            // Both sides must be positive to apply; otherwise the crop view keeps its own limits.
            // A 512 by 512 request caps the result at that size.
            if (maxSizeX > 0 && maxSizeY > 0) {
                mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
                mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
            }
        }
    }

    // 界面图片加载过程显示动画
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mUCropView.setVisibility(View.VISIBLE);
                    mGestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mUCropView.startAnimation(fadeIn);
        }

        @Override
        public void onLoadFailure(Exception e) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
