// Stand-in for the crop library's OverlayView: keeps its settings and draws nothing.
package com.kevin.crop.view;

import android.content.Context;
import android.view.View;

/**
 * This stub only stores these settings; unlike the library's view, it draws nothing and never
 * invalidates.
 */
public class OverlayView extends View {
    private int mDimmedColor;
    private boolean mOvalDimmedLayer;
    private boolean mShowCropFrame;
    private boolean mShowCropGrid;

    public OverlayView(Context context) {
        super(context);
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedColor = dimmedColor;
    }

    public void setOvalDimmedLayer(boolean ovalDimmedLayer) {
        mOvalDimmedLayer = ovalDimmedLayer;
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
    }
}
