/*
 * Static wrappers that hide the soft keyboard of an EditText and copy text to the clipboard, each
 * delegating to the utilcode helpers.
 */
package com.common.module.utils;

import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 软键盘与剪贴板
 */
public class KeyBoardUtil {

    /**
     * Throwing here stops the class from being instantiated, even through reflection.
     */
    private KeyBoardUtil() {
        throw new AssertionError();
    }

    public static void closeKeyboard(EditText editText, Context context) {
        KeyboardUtils.hideSoftInput(editText);
    }

    public static void setClipboardText(Context context, String text) {
        ClipboardUtils.copyText(text);
    }
}
