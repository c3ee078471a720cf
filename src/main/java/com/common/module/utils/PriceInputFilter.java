/*
 * Limits an editable field's input to digits and a point, with at most two digits after the point
 * and a value no greater than Integer.MAX_VALUE. Android calls filter for each edit with the
 * incoming text and the range it replaces. Returning an empty string drops the input, returning
 * the replaced range keeps the old text, and returning null accepts it.
 */
package com.common.module.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import cn.jhworks.rxnet.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 只显示小数点后2位
 */
public class PriceInputFilter implements InputFilter {
    /**
     * Matches a source made only of digits and points, including the empty string.
     */
    private Pattern mPattern;

    //小数点后允许的最多位数
    private static final int POINTER_LENGTH = 2;
    //点
    private static final String POINTER = ".";
    //零
    private static final String ZERO = "0";

    private static final int MAX_VALUE = Integer.MAX_VALUE;

    public PriceInputFilter() {
        super();
        //Integer.MAX_VALUE是2147483647共十位
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        //验证输入的是否是数字
        Matcher matcher = mPattern.matcher(source);
        //已经存在小数点的情况下，
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(sourceText)) {
                    return "";
                }
                //校验小数点后面的数字量不能超过两位
                int index = destText.indexOf(POINTER);
                // Rejects input after the point once two digits follow it. For "12.34", index 2
                // and length 5 give 3 > 2, so typing at dstart 5 is dropped, while "12.3" gives 2
                // and is accepted; edits before the point pass this check.
                if ((destText.length() - index) > POINTER_LENGTH && index < dstart) {
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {//小数点不能打头
                // A point is dropped only as the first character of empty text.
                if ((POINTER.equals(sourceText) && TextUtils.isEmpty(destText))) {
                    return "";
                }

                // These log calls only trace the text and do not change the result.
                LogUtils.i("PriceInputFilter", "destText=%s", destText);
                if (!TextUtils.isEmpty(destText) && destText.length() > 0 && destText.contains("0")) {
                    if (destText.startsWith("0")) {
                        LogUtils.i("PriceInputFilter", "destText=%s,dstart=%d,sourceText=%s,dest.subSequence(dstart, dend)=%s,dest=%s", destText, dstart, sourceText, dest.subSequence(dstart, dend), dest);
                    }
                }
            }
        }

        // The value checked is the old text with the replaced range swapped for the source at the
        // cursor position.
        String resultText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        // A result of just "." counts as 0, as when a selected lone digit is replaced by a point.
        double value = POINTER.equals(resultText) ? 0 : Double.parseDouble(resultText);
        //如果输入了数字，判断数字是否超过限制
        if (value > MAX_VALUE) {
            // Returning the replaced range keeps the old text. For "2147483647" with "0" typed at
            // the end, that range is empty, so nothing is inserted.
            return dest.subSequence(dstart, dend);
        }

        // Returning null accepts the source as typed, replacing the range.
        return null;
    }
}
