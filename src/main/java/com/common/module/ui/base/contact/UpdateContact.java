/*
 * Contract for an app update check: the presenter requests it with a version code, and the view
 * receives a VersionVO.
 */
package com.common.module.ui.base.contact;

import com.common.module.bean.VersionVO;
import com.common.module.ui.base.BaseView;

public class UpdateContact {
    public interface View extends BaseView {
        void onUpdateApkDataView(VersionVO version);
    }

    public interface Presenter {

        void updateApk(String versionCode, Integer code);
    }

}
