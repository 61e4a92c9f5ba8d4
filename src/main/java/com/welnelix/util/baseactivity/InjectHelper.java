/*
 * Reads the layout resource id from the YlView annotation on the handler's class, and logs and
 * returns -1 when it is absent.
 */
package com.welnelix.util.baseactivity;

import com.welnelix.util.currency.YlLog;

public class InjectHelper {
    public static int injectObject(Object handler) {

        // YlView is not @Inherited, so the annotation must sit on the concrete class itself.
        Class<?> handlerType = handler.getClass();
        // inject contentView
        YlView contentView = handlerType.getAnnotation(YlView.class);
        if (contentView != null) {
            try {
                return contentView.value();
            } catch (Throwable e) {
                YlLog.e("No injection layout");
            }
        } else {
            YlLog.e("No injection layout");
        }
        return -1;
    }
}
