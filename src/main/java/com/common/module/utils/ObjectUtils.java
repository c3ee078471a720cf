/*
 * Null-aware equality delegated to utilcode, and element-by-element boxing of int and long arrays
 * into wrapper arrays.
 */
package com.common.module.utils;

/**
 * 对象比较与基本类型数组装箱
 */
public class ObjectUtils {

    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * True when both are null or actual.equals(expected).
     */
    public static <V> boolean isEquals(V actual, V expected) {
        return com.blankj.utilcode.util.ObjectUtils.equals(actual, expected);
    }

    /**
     * source must not be null because its length is read first; an empty array gives an empty
     * Integer array, and {1, 2} gives {1, 2} boxed.
     */
    public static Integer[] transformIntArray(int[] source) {
        Integer[] result = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    /**
     * Same boxing as transformIntArray, for long values.
     */
    public static Long[] transformLongArray(long[] source) {
        Long[] result = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }
}
