/*
 * Keeps one process-wide list of activities in the order they were added, and the last entry
 * counts as the current one. Entries are added by addActivity and leave only through the
 * finishActivity overloads, which remove the entry and then finish the activity unless it is
 * already finishing. The class-based methods walk a copy of the list, because each finishActivity
 * call removes from the live list while the loop runs.
 */
package com.app.longguan.baselibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 创建时入栈，BaseMvpActivity 销毁时出栈。
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前Activity（栈顶），栈空时为 null
     */
    private Activity currentActivity() {
        // The last element is the top, so an empty list makes finishActivity() do nothing.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * 结束当前Activity（栈顶）
     */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    /**
     * 移出栈并结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            // The class must match exactly, so a subclass of cls is left running.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除指定类名外的所有Activity
     */
    public void finishOtherActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    private List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }
}
