// Stand-in for the share library's image (thumbnail) media; the plain-text share does not send it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
