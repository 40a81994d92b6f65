/*
 * Keeps a process-wide record of the activities reported to it: each created one is added as a
 * weak reference, and the latest resumed one is held apart. A destroy removes that activity
 * together with any references already cleared, and forgets the resumed one if it matches. Every
 * method locks the single instance.
 */
package com.dangdang.event;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The reader's activity bus: its screens report when they are created, resumed and destroyed,
 * so the reader knows which of its screens are open and which one is in front.
 */
public class EventBus {
    private static EventBus instance;
    /**
     * Weak references let a finished activity be collected even if no destroy call arrives for it.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
    private WeakReference<Activity> resumed;

    public static synchronized EventBus getInstance(Context context) {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void onActivityCreated(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<Activity>(activity);
    }

    public synchronized void onActivityDestroyed(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }
}
