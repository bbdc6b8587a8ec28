package com.belralor.csp.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The live activities, newest last; HjApplication adds each on create and removes it on destroy.
 */
public class ActivityManageUtils {
    private static volatile ActivityManageUtils instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManageUtils() {
    }

    public static ActivityManageUtils getInstance() {
        if (instance == null) {
            synchronized (ActivityManageUtils.class) {
                if (instance == null) {
                    instance = new ActivityManageUtils();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The newest live activity, or null when there is none.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Drops the activity from the list and finishes it if it is still running.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
