/*
 * Robolectric calls this plugin before each test's application state is set up. It reopens
 * ButterKnife's click debouncing, then blocks until the backend has had no request for 200 ms and
 * no answering thread is busy, giving up after 10 s.
 */
package com.ralrato.student;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import backend.Backend;

/**
 * Before a test's Android environment is set up, the requests that the previous test's screens
 * left on their way are answered first. Robolectric runs what is queued on the main looper before
 * the new test's ActivityThread exists, so a late answer must not reach that queue then: the
 * backend stand-in has been quiet for a while and no thread is still working out an answer.
 */
public class QuietStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // ButterKnife takes one tap per frame and opens again from the main looper, which
        // Robolectric empties after a test: a test that ended on a tap must not leave it shut.
        try {
            // enabled is a static field, so null is the target; a missing or renamed field fails
            // setup with IllegalStateException.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Backend backend = Backend.start();
        long end = System.currentTimeMillis() + 10000;
        // The wait ends only when both hold on the same check, since a quiet backend with a busy
        // thread can still post a late answer. The 10 s cap keeps a backend that keeps receiving
        // requests from stalling setup.
        while ((backend.quietMillis() < 200 || TestSupport.answering()) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt restores the flag and ends the wait early, and the test goes ahead
                // without the quiet period.
                return;
            }
        }
    }
}
