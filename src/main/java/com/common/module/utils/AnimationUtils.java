/*
 * Two slide animations that move a view by its own height: one plays a view upward into place, the
 * other plays it downward out of place and reports the end through AnimationListener.
 */
package com.common.module.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 视图上滑进入与下滑退出动画
 */
public class AnimationUtils {
    /**
     * Duration of both slides, in milliseconds.
     */
    private static final long DURATION = 300;

    /**
     * Throws so the class is never instantiated, even through reflection.
     */
    private AnimationUtils() {
        throw new AssertionError();
    }

    /**
     * 动画结束回调
     */
    public interface AnimationListener {
        void onFinish();
    }

    /**
     * Slides the view up from below its own height into place.
     */
    public static void slideToUp(View view) {
        // RELATIVE_TO_SELF fractions scale with the view's height, so a Y start of 1f is one full
        // view height below the resting position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /**
     * Slides the view down out of place, then calls listener.onFinish.
     */
    public static void slideToDown(View view, final AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        // Keeps the view drawn at the end offset after the slide, so it does not jump back into
        // place before the listener hides or removes it.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A null listener is allowed; the slide still plays.
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
