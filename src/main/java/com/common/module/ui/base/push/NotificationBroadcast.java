package com.common.module.ui.base.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * <pre>
 *     desc   : 推送通知的跳转
 */
public class NotificationBroadcast {

    /**
     * Same routing as a Meizu notification click: see MfrMzMessageReceiver.gotoActivity.
     */
    public static void gotoActivity(Context context, UMessage msg) {
        MfrMzMessageReceiver.gotoActivity(context, msg);
    }
}
