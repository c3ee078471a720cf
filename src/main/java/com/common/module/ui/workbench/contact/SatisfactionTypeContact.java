/*
 * Declares an argument-free request whose result reaches the View as a list of TypeItem entries.
 */
package com.common.module.ui.workbench.contact;

import com.common.module.bean.TypeItem;
import com.common.module.ui.base.BaseView;

import java.util.List;

/**
 * 满意度
 */
public class SatisfactionTypeContact {

    public interface View extends BaseView {

        void  satisfactionTypesView(List<TypeItem> result);
    }
    public interface Presenter {

        void  satisfactionTypes();
    }
}
