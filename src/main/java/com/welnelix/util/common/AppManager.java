/*
 * Process-wide stack of activities. Activities are registered on creation, and it can finish one
 * of them or all of them.
 */
package com.welnelix.util.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 描述:Activity 栈管理
 */
public class AppManager {

    private static AppManager instance;

    private Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized lazy creation, so only one instance is ever built.
     */
    public synchronized static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        // There is no duplicate check, so adding an activity twice stores it twice.
        activityStack.add(activity);
    }

    /**
     * 从栈中移除并结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // Stack.remove removes only the first matching entry.
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // 遍历副本：finish 可能经 onDestroy 回到 finishActivity 修改栈
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // The stack is cleared after finishing, because finish does not remove entries.
        activityStack.clear();
    }
}
