/*
 * Persists the logged-in user's session and profile through BaseSPF key-value helpers, behind a
 * lazily created singleton. On login, setUserData fills in the id, name, phone and login flag,
 * while tokens, roles, the cached user JSON and the permission list each have their own setters.
 * The permission list is stored as a JSON string array and is decoded with Gson on every
 * hasOperation call. clearUser resets the login flag and blanks the token, user JSON, role and
 * identity keys.
 */
package com.common.module.db;

import android.text.TextUtils;

import com.common.module.bean.account.User;
import com.common.module.utils.BaseSPF;
import com.common.module.utils.ListUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//缓存用户信息
public class UserStore extends BaseSPF {

    private static UserStore userStore;

    public UserStore() {
        super("userStore");
    }

    /**
     * 获取单例
     */
    public static UserStore getInstances() {
        // Creates the shared instance on first use; setUserData and clearUser also write through
        // it.
        if (userStore == null) {
            userStore = new UserStore();
        }
        return userStore;
    }

    public void setLogin(boolean isLogin) {
        writeBoolean("isLogin", isLogin);
    }

    public boolean isLogin() {
        return readBoolean("isLogin", false);
    }

    public void setUserData(User user) {
        // Writes go through the shared instance rather than through this object, and a null user
        // throws NullPointerException at getId().
        getInstances().setUserId(user.getId());
        getInstances().setLogin(true);
        getInstances().setUserName(user.getName());
        getInstances().setUserPhone(user.getPhone());
    }

    public void setUserRoleCode(String roleCode) {
        writeString("userRoleCode", roleCode);
    }

    public String getUserRoleCode() {
        return readString("userRoleCode");
    }

    public void setUserRoleName(String roleName) {
        writeString("roleName", roleName);
    }

    public String getUserRoleName() {
        return readString("roleName");
    }

    public void setUserId(String userId) {
        writeString("userId", userId);
    }

    public String getUserId() {
        return readString("userId");
    }

    //token的值
    public void setTokenValue(String tokenValue) {
        writeString("tokenValue", tokenValue);
    }

    public String getTokenValue() {
        return readString("tokenValue");
    }

    //token类型
    public String getTokenType() {
        return readString("token_type");
    }

    public void setTokenType(String tokenType) {
        writeString("token_type", tokenType);
    }

    //token过期时间
    public void setTokenValueExpiresIn(long expires_in) {
        // Expiry is stored under two separate keys, as a long here and as an int count of seconds
        // below, and nothing in this class keeps the two in step.
        writeLong("expires_in", expires_in);
    }

    public long getTokenValueExpiresIn() {
        return readLong("expires_in");
    }


    //token过期时间秒数
    public void setTokenValueExpiresInSecond(int expires_in_second) {
        writeInt("expires_in_second", expires_in_second);
    }

    public int getTokenValueExpiresInSecond() {
        return readInt("expires_in_second");
    }

    //刷新token的值
    public void setRefreshTokenValue(String refreshToken) {
        writeString("refreshToken", refreshToken);
    }

    public String getRefreshTokenValue() {
        return readString("refreshToken");
    }

    //友盟token的值
    public void setUmengTokenValue(String umengToken) {
        writeString("umengToken", umengToken);
    }

    public String getUmengTokenValue() {
        return readString("umengToken");
    }


    //用户名称
    public void setUserName(String userName) {
        writeString("userName", userName);
    }

    public String getUserName() {
        return readString("userName");
    }

    ///电话
    public void setUserPhone(String phone) {
        writeString("phone", phone);
    }

    public String getUserPhone() {
        return readString("phone");
    }

    //设置账号
    public void setAccount(String account) {
        writeString("account", account);
    }

    //记住的账号密码
    public void setAccountPwd(String accountPwd) {
        writeString("accountPwd", accountPwd);
    }


    //账号
    public String getAccount() {
        String account = readString("account");
        if (!TextUtils.isEmpty(account)) {
            setAccount(account);
        }
        return account;
    }

    //记住的账号密码
    public String getAccountPwd() {
        String accountPwd = readString("accountPwd");
        if (TextUtils.isEmpty(accountPwd)) {
            setAccountPwd(accountPwd);
        }
        return accountPwd;
    }

    /**
     * 存储刷新token的时间
     *
     * @param timeRefresh
     */
    public void setTokenRefresh(long timeRefresh) {
        writeLong("tokenRefresh", timeRefresh);
    }

    private long getTokenRefresh() {
        return readLong("tokenRefresh");
    }

    /**
     * 保存断网后 自动跳转到登陆界面模式
     *
     * @param noNetworkType
     */
    public void setNoNetworkType(boolean noNetworkType) {
        writeBoolean("noNetworkType", noNetworkType);
    }

    public boolean getNoNetworkType() {
        return readBoolean("noNetworkType", false);
    }

    /**
     * 保存用户信息
     *
     * @param userStr
     */
    public void setUserValue(String userStr) {
        // Takes the user already serialized as JSON, which getUserValue parses back into a User
        // with Gson.
        writeString("userInfo", userStr);
    }

    public User getUserValue() {
        // Returns null both when the stored text is empty, as after clearUser, and when it is not
        // valid User JSON, so callers cannot tell the two cases apart.
        String userStr = readString("userInfo");
        if (!TextUtils.isEmpty(userStr)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(userStr, User.class);
            } catch (JsonParseException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 缓存当前登录用户拥有的操作权限
     */
    public void setUserOperations(String operations) {
        // Expects a JSON array of strings, for example ["add","close"], which getUserOperations
        // decodes.
        writeString("operations", operations);
    }

    public List<String> getUserOperations() {
        String objectStr = readString("operations");
        if (!TextUtils.isEmpty(objectStr)) {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<String> generic type, so Gson
                // builds a list of strings rather than raw objects.
                List<String> objects = gson.fromJson(objectStr, new TypeToken<List<String>>() {
                }.getType());
                return objects;
            } catch (JsonParseException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 判断用户是否具有相应的操作权限
     *
     * @param operationCode
     */
    public boolean hasOperation(String operationCode) {
        // A null or empty code, and an empty or undecodable permission list, both count as no
        // permission.
        if (TextUtils.isEmpty(operationCode)) {
            return false;
        }
        List<String> list = getUserOperations();
        if (ListUtils.isEmpty(list)) {
            return false;
        }
        boolean hasAuthority = false;//默认无权限
        // Each stored entry is trimmed before comparison but the code is not. With stored ["add
        // ","close"], "add" matches while " add" does not. The loop scans the whole list even
        // after a match.
        for (int i = 0; i < list.size(); i++) {
            if (operationCode.equals(list.get(i).toString().trim())) {
                hasAuthority = true;
            }
        }
        return hasAuthority;
    }

    /**
     * 清除用户数据
     */
    public void clearUser() {
        // Keys are overwritten with empty strings rather than removed. The refresh token, phone,
        // account and operations keep their stored values.
        getInstances().setLogin(false);
        getInstances().setTokenValue("");
        getInstances().setUserValue("");
        getInstances().setUserRoleName("");
        getInstances().setUserRoleCode("");
        getInstances().setUserId("");
        getInstances().setUserName("");
    }


}
