/*
 * Static helper for choosing a head image. showDialog opens a sheet that slides up and offers
 * camera, gallery or cancel. Camera saves to a new file in the app's external DCIM folder and
 * stores its path in mCameraPath; gallery starts ACTION_PICK. Both report to the host activity's
 * onActivityResult under REQUEST_CODE_CAMERA or REQUEST_CODE_PICTURE. The host then passes a file
 * path to toClipActivity, which opens ClipActivity through UCrop for a square crop of at most 512
 * px, with the result under REQUEST_CODE_CLIP. All state is in static fields, so only one dialog
 * is tracked at a time.
 */
package com.welnelix.util.clip_img;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kevin.crop.UCrop;
import com.selbedex.sport.util.PublicUtil;
import com.welnelix.util.R;
import com.welnelix.util.currency.YlLog;

import java.io.File;

public class UploadHeadDialog {
    /**
     * 裁剪
     */
    public static final int REQUEST_CODE_CLIP = 3;
    /**
     * Cleared before each camera launch and then set to the capture file's path, so the host can
     * find the photo when REQUEST_CODE_CAMERA returns.
     */
    public static String mCameraPath;

    /**
     * 拍照
     */
    public static final int REQUEST_CODE_CAMERA = 1;
    /**
     * 相册
     */
    public static final int REQUEST_CODE_PICTURE = 2;
    private static final int ANIM_TIME = 500;
    private static File file;
    private static File mCaptureFile = null;
    private static ObjectAnimator anim;
    private static Dialog mDialog;
    private static Activity mContext;
    private static TextView mTvCancel, mTvCamera, mTvPicture;
    private static LinearLayout mLlLayout;
    private static View mPwView;
    private static Uri mDestinationUri;
    /**
     * Replaced in initView by the sheet's measured height plus 200.
     */
    private static int ANIM_HEIGHT = 500;

    public static void showDialog(Context context) {
        mContext = (Activity) context;
        mDialog = new Dialog(context, R.style.all_dialog);
        mPwView = LayoutInflater.from(context).inflate(R.layout.dialog_upload_head_img_layout, null);
        mDialog.show();
        mDialog.setContentView(mPwView);
        mDialog.setCancelable(false);
        initView(context);
    }

    private static void initView(Context context) {
        mTvCancel = mPwView.findViewById(R.id.m_tv_cancel);
        mTvCamera = mPwView.findViewById(R.id.m_tv_camera);
        mTvPicture = mPwView.findViewById(R.id.m_tv_picture);
        mLlLayout = mPwView.findViewById(R.id.m_ll_layout);
        mTvCancel.setOnClickListener(clickListener);
        mTvCamera.setOnClickListener(clickListener);
        mTvPicture.setOnClickListener(clickListener);
        PublicUtil.setDialog(mDialog, (Activity) context);
        // A 400 px sheet gives 600, so it starts 600 px below its place and slides up to 0.
        int h = PublicUtil.getViewHeight(mLlLayout).getMeasuredHeight();
        ANIM_HEIGHT = h + 200;
        anim(ANIM_HEIGHT, 0);

    }


    /**
     * The buttons stay unclickable while the sheet moves, so a tap cannot start a second animation
     * or launch; the end listener enables them again.
     */
    private static void anim(final float start, final float end) {
        mTvCamera.setClickable(false);
        mTvCancel.setClickable(false);
        mTvPicture.setClickable(false);
        anim = ObjectAnimator.ofFloat(mLlLayout, "translationY", start, end);
        anim.setDuration(ANIM_TIME);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the closing slide starts at 0, so only it dismisses the dialog; the opening
                // slide leaves it shown.
                if (start == 0) {
                    mDialog.dismiss();
                }
                mTvCamera.setClickable(true);
                mTvCancel.setClickable(true);
                mTvPicture.setClickable(true);
            }
        });
        anim.start();
    }

    private static View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.m_tv_cancel) {
                anim(0, ANIM_HEIGHT);
            } else if (v.getId() == R.id.m_tv_camera) {
                mCameraPath = "";
                openCamera();
                // Camera and gallery close the dialog at once, without the slide-out.
                mDialog.dismiss();
            } else if (v.getId() == R.id.m_tv_picture) {
                mIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                mContext.startActivityForResult(mIntent, REQUEST_CODE_PICTURE);
                mDialog.dismiss();
            }
        }
    };

    /**
     * 开启相机
     */
    private static void openCamera() {
        // The name is the current time in milliseconds, so each capture gets a new file.
        mCaptureFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM), System.currentTimeMillis() + ".jpg");
        mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动相机
        // From Android 7 a file:// uri may not leave the app: the camera gets a content uri of the
        // manifest's FileProvider, with the right to write it.
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mCaptureFile)
                : Uri.fromFile(mCaptureFile));
        mIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mCameraPath = mCaptureFile.getAbsolutePath();
        YlLog.e("拍照之后的图片地址：" + mCameraPath);
        try {
            // With no app able to take the picture, the launch throws and the user sees a toast
            // instead.
            mContext.startActivityForResult(mIntent, REQUEST_CODE_CAMERA); // 使用相机
        } catch (Exception e) {
            Toast.makeText(mContext, "无相机服务", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shared by the camera and gallery launches; each one overwrites it.
     */
    private static Intent mIntent;

    /**
     * 跳向裁剪界面
     *
     * @param filepath 图片位置
     */
    public static void toClipActivity(Activity context, final String filepath) {
        // The crop is written into the app cache folder under a time-stamped name; ClipActivity
        // returns this file's path.
        mDestinationUri = Uri.fromFile(new File(context.getCacheDir(), "cropImage" + System.currentTimeMillis() + ".jpg")); // 裁剪图片保存地址
        file = new File(filepath);
        // These settings reach ClipActivity as extras: a 1:1 ratio becomes 1.0, and the output is
        // capped at 512 by 512.
        UCrop.of(Uri.fromFile(file), mDestinationUri) // 源地址，裁剪图片保存地址
                .withAspectRatio(1, 1) // 裁剪图片长宽比
                .withMaxResultSize(512, 512)
                .withTargetActivity(ClipActivity.class)
                .start(context, REQUEST_CODE_CLIP);

    }
}
