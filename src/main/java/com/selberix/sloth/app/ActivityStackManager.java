package com.selberix.sloth.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that are alive, in the order they were created.
 */
public class ActivityStackManager {

    private static final ActivityStackManager sInstance = new ActivityStackManager();

    private final Stack<Activity> mActivities = new Stack<>();

    public static ActivityStackManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.push(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}
