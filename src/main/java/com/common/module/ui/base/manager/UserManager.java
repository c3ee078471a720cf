/*
 * Process-wide singleton holding the current User in memory; loginOut also clears the USER_INFO
 * preference.
 */
package com.common.module.ui.base.manager;

import android.content.Context;

import com.common.module.bean.account.User;
import com.common.module.utils.PreferencesUtils;

public class UserManager {

    private static final UserManager instance = new UserManager();
    private User mUser;

    public static UserManager getInstance() {
        return instance;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
    }

    /**
     * 登出
     */
    public void loginOut(Context context) {
        if (context == null) {
            // Without a context, neither the preference nor the in-memory user is cleared.
            return;
        }
        PreferencesUtils.putString(context, "USER_INFO", null);
        mUser = null;
    }
}
