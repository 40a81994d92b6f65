/*
 * Single shared list of live activities. Every method is synchronized on the one instance, so
 * callers on different threads see a consistent list.
 */
package com.ralrato.student.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the app in the order they were opened; every base screen is in it while it
 * lives, so the top one is the screen in front.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Adding a screen a second time keeps one entry, at its first position.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Closes the screen, if it is still open, and takes it off the stack. */
    public synchronized void finishActivity(Activity activity) {
        removeActivity(activity);
        // Skips finish for a screen that is already finishing, so a second close has no further
        // effect.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized Activity getTopActivity() {
        // Null when no screen is registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
