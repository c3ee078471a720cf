/*
 * List helpers that accept null: an emptiness test and a String array to list conversion.
 */
package com.common.module.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表判断与转换
 */
public class ListUtils {

    private ListUtils() {
        throw new AssertionError();
    }

    /**
     * null or no element
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 字符串数组转为列表，null 得到空列表
     */
    public static List<String> stringAttrToList(String[] array) {
        // A new ArrayList is returned, not the fixed-size Arrays.asList view, so callers may add
        // or remove; {"a","b"} gives [a, b].
        List<String> list = new ArrayList<>();
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }
}
