/*
 * Declares a collect request, which takes a user id, a type, a device id and a collect flag, and a
 * View callback that receives a single string.
 */
package com.common.module.ui.devices.contact;

import com.common.module.ui.base.BaseView;

public class CollectContact {

    public interface Presenter {
        void collect(String userId, Integer type, Integer deviceId, boolean collect);
    }

    public interface View extends BaseView {
        void collectView(String s);
    }

}
