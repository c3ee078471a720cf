package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng's UTrack, which cannot run here (remote push service): keeps the
 * clear-previous flag and logs the tracked messages.
 */
public class UTrack {
    private static UTrack sInstance;

    private boolean mClearPrevMessage;

    /**
     * Answer of an alias call: success and a message.
     */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    public void setClearPrevMessage(boolean clearPrevMessage) {
        mClearPrevMessage = clearPrevMessage;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i("UTrack", "click custom=" + msg.custom + " clearPrev=" + mClearPrevMessage);
    }

    public void trackMsgDismissed(UMessage msg) {
        Log.i("UTrack", "dismissed custom=" + msg.custom + " clearPrev=" + mClearPrevMessage);
    }
}
