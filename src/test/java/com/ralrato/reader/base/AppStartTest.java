package com.ralrato.reader.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dangdang.reader.DDApplication;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.AppPrefs;
import com.youdao.sdk.app.YouDaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Application named in the manifest starts, is the reader's DDApplication and the app's App at
 * once, the translation SDK has its context, and App's login token falls back to the stored preference.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationIsAppAndReaderApplication_tokenFallsBackToStoredPreference() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof DDApplication);
        assertSame(application, App.getInstance());
        assertSame(application, DDApplication.getApplication());
        assertSame(application, YouDaoApplication.getApplicationContext());

        AppPrefs.getInstance(application).putString("token", "token-of-last-login");
        App.setmToken(null);

        assertEquals("token-of-last-login", App.getmToken());
    }
}
