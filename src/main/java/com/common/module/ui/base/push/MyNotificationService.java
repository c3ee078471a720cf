package com.common.module.ui.base.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.message.entity.UMessage;

/**
 * <pre>
 *     desc   : 友盟推送的通知服务
 */
public class MyNotificationService extends Service {

    /**
     * The last push message kept for the notification; cleared when a notification is clicked.
     */
    public static UMessage oldMessage = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
