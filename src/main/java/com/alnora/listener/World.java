/*
 * Smooths a static level. Each setDbCount call moves dbCount one fifth of the way toward the new
 * reading, and always by at least 0.1.
 */
package com.alnora.listener;

public class World {
    public static float dbCount = 40;
    private static float min = 0.5f;
    private static float value = 0;
    private static float lastDbCount = dbCount;

    public static void setDbCount(float count) {
        if (count > lastDbCount) {
            value = (count - lastDbCount > min) ? count - lastDbCount : min;
        } else {
            value = (count - lastDbCount < -min) ? count - lastDbCount : -min;
        }
        // Example: from 40, a reading of 50 gives 42 and 40.2 gives 40.1. A reading equal to the
        // current level still lowers it by 0.1.
        dbCount = lastDbCount + value * 0.2f;
        lastDbCount = dbCount;
    }
}
