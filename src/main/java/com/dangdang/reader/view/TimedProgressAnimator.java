/*
 * Drives a progress value from 0 to 1 over a given duration on a Handler bound to the creating
 * thread, reporting each frame through a SeekCallback. start records the start time, calls
 * onStartTracking and posts an AnimationTask on a 10ms grid measured from that time; the task
 * feeds elapsed time over duration through an accelerating curve clamped to 0..1. stop cancels the
 * task and removes pending posts without calling onStopTracking.
 */
package com.dangdang.reader.view;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class TimedProgressAnimator {
    /***是否完成一次从0-1的流程*/
    private boolean finished = false;

    private static final int FRAME_INTERVAL = 10;
    private static final int DEFAULT_DURATION = 100;

    private Handler handler;
    private Interpolator interpolator;
    private int duration;
    
    private SeekCallback callback;
    
    private AnimationTask task;

    private long startTime;
    private boolean running;

    
    public TimedProgressAnimator(int duration, SeekCallback callback) {
    	//增大动画时长, 保证能够设置到0~1
    	this.duration = duration + 20;
        this.callback = callback;
        interpolator = new AccelerateInterpolator();
        handler = new Handler();
    }
    
    public void start(){
        // A call while running is ignored, so the start time is not reset mid-run.
        if (!running) {
            running = true;
            finished = false;
            
            startTime = SystemClock.uptimeMillis();
            callback.onStartTracking();
            
            long nextTime = SystemClock.uptimeMillis() + FRAME_INTERVAL;
            if (task == null) {
                task = new AnimationTask();
            }
            // The task is reused across runs; reset clears the done and cancelled flags left by a
            // previous run or stop.
            task.reset();
            handler.postAtTime(task, nextTime);
        }
        
    }
    
    public void stop(){
        if (task != null) {
            task.cancel();
            handler.removeCallbacks(task);
        }
        // Also cleared by the task itself after it calls onStopTracking, so isRunning turns false
        // on both paths.
        running = false;
    }
    
    public boolean isRunning(){
    	return running;
    }
    
    /**
     * After elapsed time passes duration, one more frame reports progress and sets done, and the
     * frame after that calls onStopTracking.
     */
    class AnimationTask implements Runnable {

        private boolean done;
        private boolean cancelled;
        
        public void reset(){
            done = false;
            cancelled = false;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            if (cancelled) { 
                return;
            }
            else {
                if(!done){
                    final long startTime = TimedProgressAnimator.this.startTime;
                    long currentTime = SystemClock.uptimeMillis();
                    long elapsedTm = currentTime - startTime;
                    
                    int duration = TimedProgressAnimator.this.duration;
                    // AccelerateInterpolator with its default factor returns t squared; for
                    // example, 160ms into a 320ms duration gives 0.5, reported as 0.25.
                    float interpolation = interpolator.getInterpolation((float)elapsedTm/duration);
					// Past the duration the ratio exceeds 1, so the value is clamped to keep
					// progress inside 0..1.
					interpolation  = Math.max(Math.min(interpolation, 1), 0);
                    
                    // Frames are scheduled on the grid from startTime, not from now; for example,
                    // at 23ms elapsed the next run is startTime + 30, so late frames do not pile
                    // up drift.
                    long nextTime = startTime + (((int)(elapsedTm/FRAME_INTERVAL) + 1)*FRAME_INTERVAL);
                    
                    // Both branches report progress; the finished branch also marks done, so the
                    // following run goes to onStopTracking.
                    if(!finished){
                        callback.onProgress(interpolation);
                    }else{
                        callback.onProgress(interpolation);
                        done = true;
                    }
                    
                    if(elapsedTm > duration && !finished){
                        finished = true;
                    }
                    
                    handler.postAtTime(this, nextTime);
                }else{
                    callback.onStopTracking();
                    running = false;
                }
            }
        }
    }

}
