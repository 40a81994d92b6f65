package com.ralrato.student.read.listenbook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting for the screens of the audio-book part, and reading what they show. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper (and its clock) until the condition holds: requests answer off it. */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the screen did not get there");
    }

    /** The texts shown under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
