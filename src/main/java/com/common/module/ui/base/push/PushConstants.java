/*
 * Holds the Umeng app key and message secret, the credentials for the Xiaomi, Meizu and OPPO push
 * channels, and the channel name.
 */
package com.common.module.ui.base.push;

/**
 * <pre>
 *     desc   : 友盟相关得用到得常量
 */
public class PushConstants {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that uses it.
     */
    public static final String APP_KEY="YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    //小米推送  通道参数
    public static final String MI_ID="YOUR_MI_APP_ID";
    public static final String MI_KEY="YOUR_MI_APP_KEY";
    //魅族推送  通道参数
    public static final String MEI_ZU_ID="YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY="YOUR_MEIZU_APP_KEY";
    //OPPO 推送通道参数
    public static final String OPPO_KEY="YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";
    //渠道
    public static final String CHANNEL = "Umeng";
}
