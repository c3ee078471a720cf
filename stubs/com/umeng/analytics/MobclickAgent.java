package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for Umeng's MobclickAgent, which cannot run here (remote analytics service): only
 * logs the sign-in.
 */
public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
        Log.i("MobclickAgent", "onProfileSignIn " + userId);
    }
}
