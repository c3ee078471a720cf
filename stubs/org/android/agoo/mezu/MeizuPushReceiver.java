package org.android.agoo.mezu;

import android.content.BroadcastReceiver;

/**
 * Stand-in for the Meizu push channel's receiver base, which cannot run here (vendor push
 * channel): a plain BroadcastReceiver; subclasses implement onReceive.
 */
public abstract class MeizuPushReceiver extends BroadcastReceiver {
}
