package com.dangdang.reader;

import com.ralrato.reader.base.app.App;

/**
 * The process Application as the e-book reader sees it; it is the app's App as well.
 */
public class DDApplication extends App {

    public static DDApplication getApplication() {
        return (DDApplication) App.getInstance();
    }
}
