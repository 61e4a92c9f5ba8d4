package com.welnelix.util.currency;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class YlTost {
    /**
     * One shared Toast, so a new message replaces the shown one instead of queueing. Each method
     * sets its own duration.
     */
    private static Toast toast = null;



    public static void toast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toastShort(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


}
