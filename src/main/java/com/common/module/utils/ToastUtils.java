/*
 * Shows toasts from text, string resources or format strings, with a short or a given duration.
 * Every overload ends in the version that takes a CharSequence and a duration.
 */
package com.common.module.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Throwing here stops instantiation, even through reflection.
     */
    private ToastUtils() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    public static void show(Context context, int resid) {
        show(context, context.getResources().getText(resid), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resid, int duration) {
        show(context, context.getResources().getText(resid), duration);
    }

    public static void show(Context context, CharSequence cs) {
        show(context, cs, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence cs, int duration) {
        Toast.makeText(context, cs, duration).show();
    }

    /**
     * Java picks fixed-arity overloads before varargs. So show(ctx, resId, 5) uses 5 as the
     * duration, and a lone String goes to the CharSequence overload unformatted, keeping any % as
     * typed.
     */
    public static void show(Context context, int resid, Object... args) {
        String msg = context.getResources().getString(resid);
        // String.format throws when the pattern needs more arguments than were given.
        String text = String.format(msg, args);
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, Object... args) {
        String text = String.format(msg, args);
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resid, int duration, Object... args) {
        String msg = context.getResources().getString(resid);
        String text = String.format(msg, args);
        show(context, text, duration);
    }

    public static void show(Context context, String msg, int duration, Object... args) {
        String text = String.format(msg, args);
        show(context, text, duration);
    }
}
