/*
 * Declares one request, getWorkType, while the View has two callbacks that each receive a list of
 * TypeItem.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.TypeItem;
import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * 工单类型
 */
public class WorkTypeContact {

    public interface View extends BaseView {

        void  getWorkTypeView(List<TypeItem> result);

        void  getWorkServiceTypeView(List<TypeItem> result);
    }
    public interface Presenter {

        void getWorkType();
    }
}
