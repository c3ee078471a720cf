/*
 * Describes the newest available app version: its name, numeric code, release notes, package
 * address and force-update flag. It is Serializable, and its values can only be read through
 * getters.
 */
package com.common.module.bean;

import java.io.Serializable;

/**
 * 最新版本信息
 */
public class VersionVO implements Serializable {

    private String version;//版本名
    private int versionCode;
    private String desc;//更新说明
    private String fileUrl;//安装包地址
    private int forceUpdate;//1强制更新

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
