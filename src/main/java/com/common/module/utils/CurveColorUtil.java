package com.common.module.utils;

import com.common.module.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Colours for curves drawn together.
 */
public class CurveColorUtil {

    /**
     * Twenty distinct curve colour resource ids. The first five are the colours that have a
     * matching gradient fill drawable.
     */
    public static List<Integer> initCurveColorMore() {
        return new ArrayList<>(Arrays.asList(
                R.color.color_00FFB0, R.color.color_3CC0FF, R.color.color_FFA900, R.color.color_FF2661,
                R.color.color_F8E700, R.color.color_B45CFF, R.color.color_FF7EB6, R.color.color_5CF2FF,
                R.color.color_9DFF3C, R.color.color_FF6F3C, R.color.color_6C8CFF, R.color.color_E3A6FF,
                R.color.color_3CFFDA, R.color.color_FFD08A, R.color.color_C8FF8A, R.color.color_FF4FD8,
                R.color.color_8AB4FF, R.color.color_FFB3B3, R.color.color_7CFFB2, R.color.color_D9D9D9));
    }
}
