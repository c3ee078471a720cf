/*
 * Keeps app-wide settings in a lazily created singleton. Each setter writes one value under a
 * fixed key through the inherited BaseSPF helpers, and the paired getter reads it back, giving its
 * own default for booleans.
 */
package com.common.module.db;

import com.common.module.utils.BaseSPF;

//缓存配置信息
public class ConfigStore extends BaseSPF {

    private static ConfigStore configStore;

    public ConfigStore() {
        super("configStore");
    }

    /**
     * 获取单例
     */
    public static ConfigStore getInstances() {
        // Creates the shared instance on the first call and returns that same object on every
        // later call.
        if (configStore == null) {
            configStore = new ConfigStore();
        }
        return configStore;
    }

    public void setIsAgreed(boolean isAgreed) {
        writeBoolean("isAgreed", isAgreed);
    }

    public boolean isAgreed() {
        return readBoolean("isAgreed", false);
    }

    public void setFirstTimePermissionCancel(boolean isCancel) {
        writeBoolean("isCancel", isCancel);
    }

    public boolean isFirstTimePermissionCancel() {
        return readBoolean("isCancel", false);
    }

    public void setMsgNotice(boolean notice) {
        writeBoolean("notice", notice);
    }

    public boolean isMsgNotice() {
        // Message notices default to on when the key has never been stored, and every other flag
        // in this class defaults to off.
        return readBoolean("notice", true);
    }

    public void setVoice(boolean voice) {
        writeBoolean("voice", voice);
    }

    public boolean isVoice() {
        return readBoolean("voice", false);
    }

    public void setZhendong(boolean zhendong) {
        writeBoolean("zhendong", zhendong);
    }

    public boolean isZhendong() {
        return readBoolean("zhendong", false);
    }

    public void setTingTong(boolean tingTong) {
        writeBoolean("tingtong", tingTong);
    }

    public boolean isTingTong() {
        return readBoolean("tingtong", false);
    }

    public void setUpdataApkTime(long time) {
        writeLong("updataTime", time);
    }

    public long getUpdataApkTime() {
        // No default is passed here, so an unset key yields whatever BaseSPF.readLong supplies.
        return readLong("updataTime");
    }

    public void setChannelId(String id) {
        writeString("channelId", id);
    }

    public String getChannelId() {
        return readString("channelId");
    }
}
