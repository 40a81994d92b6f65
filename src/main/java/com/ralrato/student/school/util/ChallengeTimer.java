/*
 * Process-wide ticker whose single instance, once started, posts a MessageEvent carrying "13" to
 * the default EventBus about once a second from the Timer's background thread. startTimer does
 * nothing while a timer exists. stopTimer cancels and drops both the timer and the task, so a
 * later start builds fresh ones.
 */
package com.ralrato.student.school.util;

import com.ralrato.reader.base.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class ChallengeTimer {

    private static ChallengeTimer instance;

    private Timer timer = null;
    private TimerTask timerTask = null;

    public static ChallengeTimer getInstance() {
        if (instance == null) {
            //同步锁
            synchronized (ChallengeTimer.class) {
                if (instance == null) {
                    instance = new ChallengeTimer();
                }
            }
        }
        return instance;
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent("13"));
                }
            };
            // The first post happens at once (delay 0), then every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }
    }


    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
