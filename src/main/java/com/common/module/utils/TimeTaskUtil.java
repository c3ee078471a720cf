/*
 * Schedules and cancels a repeating alarm that starts a service every given number of seconds,
 * beginning immediately. The instance methods use the AlarmManager fetched in the constructor and
 * the caller's request code. The static methods fetch the manager on each call and always use
 * request code 0. A stop call cancels the alarm only when it rebuilds a matching PendingIntent,
 * meaning the same service class, action and request code.
 */
package com.common.module.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.common.module.widget.LogUtil;

public class TimeTaskUtil {



	private final AlarmManager mAlarManager;

    public TimeTaskUtil(Context context){
        mAlarManager=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**定时调用服务,有参数传递*/
    public void startPollingService(Context context,Class<?> cls,String action,int what,int seconds,Bundle data) {

		Intent intent = new Intent(context, cls);
		intent.setAction(action);

		// The bundle is stored under the key "bundle". Because FLAG_UPDATE_CURRENT is used,
		// starting again with the same class, action and request code replaces the extras of the
		// existing PendingIntent.
		intent.putExtra("bundle",data);

		PendingIntent pendingIntent = PendingIntent.getService(context, what, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// ELAPSED_REALTIME does not wake the device, so a firing due during sleep waits until the
		// device wakes. The interval is seconds * 1000 in int arithmetic, which stays positive
		// only up to 2147483 seconds.
		mAlarManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), seconds * 1000, pendingIntent);
	}


	public void stopPollingService(Context context,Class<?> cls,int what,String action) {
        Intent intent = new Intent(context, cls);
		intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, what, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //取消正在执行的服务
        mAlarManager.cancel(pendingIntent);
	}



    /**定时调用服务,没有参数*/
    public static void startPollingService(Context context, int seconds, Class<?> cls,
                                           String action) {
        LogUtil.e("startPollingService->", "--------------");
        AlarmManager manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        long triggerAtTime = SystemClock.elapsedRealtime();
        Intent i = new Intent(context, cls);
        i.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        if(Build.VERSION.SDK_INT < 19){
            // This wakeup alarm type, unlike the instance method's, fires even while the device
            // sleeps.
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, seconds * 1000, pendingIntent);
        }else if(Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23){
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, seconds * 1000, pendingIntent);
        } else{
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, seconds * 1000, pendingIntent);
        }

    }

    public static void startPollingService(Context context, int seconds, Intent i,
                                           String action) {
        LogUtil.e("startPollingService->", "--------------");
        AlarmManager manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        long triggerAtTime = SystemClock.elapsedRealtime();
        // The given action replaces any action already set on the caller's intent before it is
        // wrapped.
        i.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, seconds * 1000, pendingIntent);
    }

    public static void stopPollingService(Context context,
                                          Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, cls);
        i.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        //取消正在执行的服务
        manager.cancel(pendingIntent);
    }
}
