/*
 * Handles clicks on and dismissals of push notifications that arrive over the Meizu channel.
 * onReceive accepts only the "push_reciver" action, rebuilds a UMessage from the MSG extra, and
 * reports the click or dismissal to UTrack; a click also resets MyNotificationService.oldMessage
 * and opens the app through gotoActivity. gotoActivity turns the message's custom url into a
 * DATA/DATA2 pair in a bundle and starts SplashActivity in a new task.
 */
package com.common.module.ui.base.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.module.ui.base.activity.SplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.android.agoo.mezu.MeizuPushReceiver;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 魅族通道的通知点击/删除处理
 */
public class MfrMzMessageReceiver extends MeizuPushReceiver {
    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final String EXTRA_KEY_MSG = "MSG";
    /**
     * Default for a missing ACTION extra, which falls through to the default case and does
     * nothing.
     */
    public static final int EXTRA_ACTION_NOT_EXIST = -1;    //参数不存在
    public static final int ACTION_CLICK = 10;  //通知栏被点击
    public static final int ACTION_DISMISS = 11;    //通知栏被删除
    private static final String TAG = "ww";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, action);
        // Any other action is ignored after being logged.
        if (!"push_reciver".equals(action)) {//过滤
            return;
        }
        String umengMsg = intent.getStringExtra(EXTRA_KEY_MSG);
        int intentAction = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST);

        // Parse errors and any other exception from handling are caught and only printed, so
        // nothing is tracked for that intent.
        try {
            JSONObject jsonObject = new JSONObject(umengMsg);
            UMessage msg = new UMessage(jsonObject);
            switch (intentAction) {
                case ACTION_CLICK: // 这里的处理方式等同于友盟的点击处理
                    Log.i(TAG, "click notification");
                    // 这里的表示在标记所有消息前将其它消息设置为已读
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    // Reset before the click is tracked and before navigation starts.
                    MyNotificationService.oldMessage = null;
                    UTrack.getInstance(context).trackMsgClick(msg);
                    gotoActivity(context, msg);
                    break;
                case ACTION_DISMISS: // 这里的处理方式等同于友盟的删除消息处理
                    Log.i(TAG, "dismiss notification");

                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(msg);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void gotoActivity(Context context, UMessage msg) {
        Intent bootIntent = new Intent();
        Bundle bundle = new Bundle();

        String custom = msg.custom;
        JsonObject customParser = new JsonParser().parse(custom).getAsJsonObject();
        String url = customParser.get("url").getAsString();
        Log.i(TAG, "handlerMsg -url-> " + url);
        Uri uri = Uri.parse(url);

        // The scheme checks use contains and run before the http test, so an http url that embeds
        // one of those paths is routed to that detail type; a url matching none of them leaves the
        // bundle empty, and SplashActivity is still started.
        if(!TextUtils.isEmpty(url)) {
            if(url.contains("zgapp://alarm/detail")) {
                String dataValue = uri.getQueryParameter("id");
                bundle.putString("DATA","alarm");
                bundle.putString("DATA2",dataValue);
            } else if(url.contains("zgapp://fault/detail")) {
                String dataValue = uri.getQueryParameter("id");
                bundle.putString("DATA","fault");
                bundle.putString("DATA2",dataValue);
            }else if(url.contains("zgapp://device-warning/detail")) {
                String dataValue = uri.getQueryParameter("id");
                bundle.putString("DATA","device-warning");
                bundle.putString("DATA2",dataValue);
            }else if(url.contains("zgapp://worklist/detail")) {
                String dataValue = uri.getQueryParameter("id");
                bundle.putString("DATA","worklist");
                bundle.putString("DATA2",dataValue);
            }else if(url.startsWith("http")) {
                bundle.putString("DATA","web");
                bundle.putString("DATA2",url);
            }
        }

        // The pair is nested under the "bundle" extra rather than placed on the intent directly.
        bootIntent.putExtra("bundle", bundle);
        bootIntent.setClass(context,SplashActivity.class);
        // Needed because the context may not be an Activity, and Android requires a new task to
        // start an activity from a non-Activity context.
        bootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(bootIntent);
    }


}
