/*
 * Eagerly created singleton holding the shared Config; getConfig returns null until some caller
 * has passed one to setConfig.
 */
package com.common.module.ui.base.manager;

import com.common.module.bean.Config;

public class ConfigManager {

    private static final ConfigManager sManager = new ConfigManager();
    private Config mConfig;

    public static ConfigManager getInstance() {
        return sManager;
    }

    public void setConfig(Config config) {
        this.mConfig = config;
    }

    public Config getConfig() {
        return mConfig;
    }
}
