/*
 * Runs the platform's Application start-up and then the subclass's own start-up, through one
 * abstract hook.
 */
package com.dangdang.zframework;

import android.app.Application;

/**
 * Base of the process Application: onCreate hands the app's own start-up to onCreateIpml.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Called after super.onCreate, so the application is fully set up when the subclass
        // starts.
        onCreateIpml();
    }

    public abstract void onCreateIpml();
}
