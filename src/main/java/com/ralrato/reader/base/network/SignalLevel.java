/*
 * Buckets signal strength into five ordered levels whose ordinals are the level numbers.
 */
package com.ralrato.reader.base.network;

/**
 * 信号强度, from NONE (level 0) to GREAT (level 4).
 */
public enum SignalLevel {
    NONE,
    POOR,
    MODERATE,
    GOOD,
    GREAT;

    /**
     * The number of levels a signal is bucketed into.
     */
    public static int getLevelCount() {
        return values().length;
    }

    /**
     * The level with this index; out-of-range indexes are clamped to NONE or GREAT.
     */
    public static SignalLevel fromLevel(int level) {
        SignalLevel[] levels = values();
        // Clamps before indexing: fromLevel(7) gives levels[4], GREAT, and fromLevel(-2) gives
        // levels[0], NONE.
        return levels[Math.max(0, Math.min(level, levels.length - 1))];
    }
}
