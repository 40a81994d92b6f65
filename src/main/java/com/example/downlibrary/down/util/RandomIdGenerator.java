/*
 * Returns pseudo-random int ids from one shared Random; values may repeat, and lastValue keeps the
 * latest.
 */
package com.example.downlibrary.down.util;

import java.util.Random;

public class RandomIdGenerator {
    private static final int UPPER_BOUND = Integer.MAX_VALUE;
    private static int lowerBound = 0;

    private static Random random = new Random();
    private static int lastValue;

    public static int nextId() {
        lastValue = random.nextInt(UPPER_BOUND) % (UPPER_BOUND - lowerBound + 1) + lowerBound;
        return lastValue;
    }

}
