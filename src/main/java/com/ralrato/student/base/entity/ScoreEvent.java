/*
 * An immutable event object; subscribers read the score that was set at construction.
 */
package com.ralrato.student.base.entity;

/**
 * Posted on the event bus when the speech scorer has rated a recording.
 */
public class ScoreEvent {
    private final int score;

    public ScoreEvent(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }
}
