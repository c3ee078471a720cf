/*
 * Describes the signed-in user: id, name, phone, avatar, sex, area code and area name, plus a list
 * of roles. Only name and photo have setters, so they are the fields callers can update locally.
 * Each nested role carries a code, a name and a platform, and shows its name in a picker.
 */
package com.common.module.bean.account;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 当前登录用户信息（auth/v1/users/self/info）
 */
public class User {

    private String id;
    private String name;
    private String phone;
    private String photo;//头像地址
    private String sex;
    private int area;//所属区域编码
    private String areaName;
    /**
     * Has no initializer, so code that reads it must allow for null.
     */
    private List<RolesBean> roles;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSex() {
        return sex;
    }

    public int getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    /**
     * 用户的一个角色，选择角色时作为选项显示名称
     */
    public static class RolesBean implements IPickerViewData {

        private String code;//角色编码
        private String name;//角色名称
        private String platform;//所属平台，app 端为 "app"

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPlatform() {
            return platform;
        }

        /**
         * The picker label is the role name, not its code.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
