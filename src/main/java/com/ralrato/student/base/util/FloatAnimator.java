/*
 * Drives an Android ValueAnimator over float values, passing each frame's value to a
 * FloatUpdateListener and the finish to an AnimationEndListener. The setters only store fields;
 * nothing happens until startWithValues or startWithRange builds a new animator from them. Only
 * one animator is held at a time: a new start strips the old one's listeners before cancelling it,
 * so an interrupted run reports no end. Without setters it animates from 0 to 0.5 over 300 ms with
 * a linear interpolator.
 */
package com.ralrato.student.base.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class FloatAnimator {

    /**
     * startValue and endValue are read only by startWithRange.
     */
    private float startValue;
    private float endValue;
    private long duration;
    private ValueAnimator animator;
    private Interpolator interpolator;
    /**
     * Keyframes read only by startWithValues; they are set only through setValues, which must
     * therefore be called before that start.
     */
    private float[] values;
    /**
     * Both listeners are read when each callback fires, so replacing one during a run takes effect
     * from the next callback.
     */
    private FloatUpdateListener updateListener;
    private AnimationEndListener endListener;

    public FloatAnimator() {
        this.startValue = 0;
        this.endValue = 0.5f;
        this.duration = 300;
        this.interpolator = new LinearInterpolator();
    }

    /**
     * Only the duration changes; the range and the keyframes stay as they were.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRange(float startValue, float endValue, long duration) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
    }

    /**
     * Varargs keyframes: setValues(500, 0f, 1f, 0f) rises to 1 and falls back to 0, over 500 ms in
     * total.
     */
    public void setValues(long duration, float... values) {
        this.values = values;
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Builds a fresh animator each time; a previous one is detached from its listeners and
     * cancelled first.
     */
    public void startWithValues() {
        if (animator != null) {
            // ValueAnimator.cancel() also calls onAnimationEnd, so the listeners are removed first
            // to keep a replaced run from firing endListener.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(values);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // An animator built with ofFloat reports a boxed Float, which is unboxed here.
                    float animatedValue = (Float) animation.getAnimatedValue();
                    updateListener.onValueUpdate(animatedValue);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only onAnimationEnd forwards anything; the start, cancel and repeat callbacks
                // stay empty.
                if (endListener != null) {
                    endListener.onEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Same lifecycle as startWithValues, but the animator runs between the two stored endpoints.
     */
    public void startWithRange() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    float animatedValue = (Float) animation.getAnimatedValue();
                    updateListener.onValueUpdate(animatedValue);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void setUpdateListener(FloatUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setEndListener(AnimationEndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * Called on every animation frame with the interpolated value.
     */
    public interface FloatUpdateListener {
        void onValueUpdate(float value);
    }

    /**
     * Receives the finished Animator once the run completes without being replaced.
     */
    public interface AnimationEndListener {
        void onEnd(Animator animation);
    }

}
