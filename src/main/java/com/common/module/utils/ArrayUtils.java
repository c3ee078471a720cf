/*
 * Static helpers over arrays: an emptiness test, plus lookups that find the first element equal to
 * a value and return its neighbour before or after it. The generic methods do the search; the
 * overloads without a default pass null, and the long and int overloads box their input through
 * ObjectUtils and call the generic versions.
 */
package com.common.module.utils;

/**
 * @des 数组之类的判断
 */
public class ArrayUtils {

    /**
     * Throwing here stops even reflective instantiation, so the class is used only through its
     * static methods.
     */
    private ArrayUtils() {
        throw new AssertionError();
    }

    /**
     * array 为空是指 {@code null} or no element
     *
     * @param array The source array
     * @return
     */
    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 寻找索引V，如果找到则返回其前一位置的元素
     *
     * @param array
     * @param value
     * @param defaultValue
     * @param cycle        如果前一位不存在是否循环
     * @return
     */
    public static <V> V getLast(final V[] array, final V value, final V defaultValue, boolean cycle) {
        // A null or zero-length array never reaches the loop and yields the caller's default.
        if (isEmpty(array)) {
            return defaultValue;
        }

        int index = -1;

        for (int i = 0; i < array.length; i++) {
            // The loop breaks on the first match, so with duplicate values the neighbour of the
            // earliest one is used; ObjectUtils.isEquals decides equality, including for a null
            // value.
            if (ObjectUtils.isEquals(value, array[i])) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return defaultValue;
        } else if (index == 0) {
            // Example: array {a, b, c}, value a: index is 0, so cycle returns c, otherwise
            // defaultValue.
            return cycle ? array[array.length - 1] : defaultValue;
        } else {
            return array[index - 1];
        }
    }

    /**
     * 寻找索引V，如果找到则则返回其后一位置的元素
     *
     * @param array
     * @param value
     * @param defaultValue
     * @param cycle        如果下一位不存在是否循环
     * @return
     */
    public static <V> V getNext(final V[] array, final V value, final V defaultValue, boolean cycle) {
        if (isEmpty(array)) {
            return defaultValue;
        }

        int index = -1;

        for (int i = 0; i < array.length; i++) {
            // The search matches getLast: first equal element wins.
            if (ObjectUtils.isEquals(value, array[i])) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return defaultValue;
        } else if (index == array.length - 1) {
            // Example: array {1, 2, 3}, value 3, default -1: index 2 is the last slot, so cycle
            // gives 1 and no cycle gives -1.
            return cycle ? array[0] : defaultValue;
        } else {
            return array[index + 1];
        }
    }

    public static <V> V getLast(final V[] array, final V value, boolean cycle) {
        return getLast(array, value, null, cycle);
    }

    public static <V> V getNext(final V[] array, final V value, boolean cycle) {
        return getNext(array, value, null, cycle);
    }


    public static long getLast(final long[] array, final long value, final long defaultValue, boolean cycle) {
        // Unlike the generic version, an empty primitive array throws instead of returning the
        // default, and a null array fails on .length with a NullPointerException.
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        // The value and default are autoboxed to Long for the generic call, and the Long found is
        // unboxed back to the long return type.
        return getLast(ObjectUtils.transformLongArray(array), value, defaultValue,
                cycle);
    }

    public static long getNext(final long[] array, final long value, final long defaultValue, boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return getNext(ObjectUtils.transformLongArray(array), value, defaultValue,
                cycle);
    }

    public static int getLast(final int[] array, final int value, final int defaultValue, boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return getLast(ObjectUtils.transformIntArray(array), value, defaultValue,
                cycle);
    }

    /**
     * Same flow as the long overload, boxing through transformIntArray instead.
     */
    public static int getNext(final int[] array, final int value, final int defaultValue, boolean cycle) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }

        return getNext(ObjectUtils.transformIntArray(array), value, defaultValue,
                cycle);
    }
}
