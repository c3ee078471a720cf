/*
 * Declares an argument-free query whose result reaches the View as a plain list of Strings.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * 工单操作
 */
public class WorkOperationsContact {

    public interface View extends BaseView {
        void queryOperationsView(List<String> results);
    }

    public interface Presenter {

        void queryOperations();
    }
}
