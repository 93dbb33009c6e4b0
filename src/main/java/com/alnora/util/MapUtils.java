/*
 * Looks up a key by value, returning the key of the first entry in the map's iteration order whose
 * value equals the given one; a null value matches null.
 */
package com.alnora.util;

import java.util.Map;

/**
 * Map 工具
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * 按值反查键，没有返回 null
     */
    public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        // Also reached at once for an empty map.
        return null;
    }
}
