/*
 * Update-check data read from JSON; each flag counts as set only when it equals 1.
 */
package com.common.module.bean;

import com.google.gson.annotations.SerializedName;

public class Config {

    public int need_update;
    public int force_update;
    @SerializedName("server_versionCode")
    public int serverVersionCode;
    public String update_content;
    public String server_versionName;
    public long apk_size;
    public String download_url;

    public boolean isNeedUpdate(){
        return 1 == need_update;
    }
    public boolean isNeedForceUpdate(){
        // Forced only if an update is needed too: need_update 0 with force_update 1 gives false.
        return isNeedUpdate() && 1 == force_update;
    }
}
