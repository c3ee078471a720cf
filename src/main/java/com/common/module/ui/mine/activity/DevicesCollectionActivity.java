/*
 * Shows collected devices in one of two list fragments inside a single container, switching by
 * hiding and showing them. The title doubles as a type picker: DeviceCollectTypesPresenter loads
 * device types, queryDeviceTypesView builds the picker from them, and a choice switches fragments
 * and updates CURRENT_PAGE_TYPE. The Zinvert list is created at start, and the Other list is
 * created on first use and stored in mFragments[1]. The search icon opens search with the current
 * type, so that type must be kept in step with the shown list.
 */
package com.common.module.ui.mine.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.module.R;
import com.common.module.bean.devices.DevicesTypeBean;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.devices.contact.DeviceCollectTypesContact;
import com.common.module.ui.devices.presenter.DeviceCollectTypesPresenter;
import com.common.module.ui.mine.DeviceOtherCollectionListFragment;
import com.common.module.ui.mine.DeviceZinvertCollectionListFragment;
import com.common.module.utils.ListUtils;
import com.common.module.utils.UiSkipUtil;

import java.util.ArrayList;
import java.util.List;

public class DevicesCollectionActivity extends LoadingActivity implements View.OnClickListener, DeviceCollectTypesContact.View {
    private TextView tv_title;
    private OptionsPickerView pvOptions;//设备类型选择框
    DeviceZinvertCollectionListFragment deviceZinvertCollectionListFragment;
    DeviceOtherCollectionListFragment deviceOtherCollectionListFragment;
    /**
     * Page type code sent to search and to new fragments; 1 is the starting value.
     */
    private int CURRENT_PAGE_TYPE = 1;
    private DeviceCollectTypesPresenter deviceTypesPresenter;
    /**
     * Backing list for the picker; it is also indexed by the picker's selected position.
     */
    private ArrayList<DevicesTypeBean> options1Items = new ArrayList<>();
    //Fragment管理类变量
    private Fragment[] mFragments;
    /**
     * Index in mFragments of the fragment currently shown; it starts at 0, matching the fragment
     * added in initDefault.
     */
    private int mIndex;

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        deviceTypesPresenter = new DeviceCollectTypesPresenter(this);
        //设置标题栏内容
        setBackArrowVisable(View.VISIBLE);
        tv_title = (TextView) getView(R.id.tv_title);
        tv_title.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.devices_filter_arrow_down);
        // setCompoundDrawables draws with the bounds already set, so the arrow needs explicit
        // bounds to appear.
        drawable.setBounds(0, 0, 30, 21);
        tv_title.setCompoundDrawables(null, null, drawable, null);
        tv_title.setText(R.string.mine_devices_zinvert_collection_title);
        ((ImageView) getView(R.id.iv_right_option)).setImageResource(R.mipmap.search_icon);
        getView(R.id.iv_right_option).setVisibility(View.VISIBLE);
        getView(R.id.iv_right_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("DATA", "DevicesCollectionActivity");
                // Passes the current page type so the search covers the list now on screen.
                bundle.putInt("DATA2", CURRENT_PAGE_TYPE);
                UiSkipUtil.gotoSearch(mContext, bundle);
            }
        });
        //加载数据
        deviceTypesPresenter.queryDeviceTypes();
        // The list is shown while the device types are still loading.
        initDefault();
    }

    private void initDefault() {
        deviceZinvertCollectionListFragment = DeviceZinvertCollectionListFragment.newInstance("", CURRENT_PAGE_TYPE);
        // Slot 1 stays null until a non-variable-frequency type is first picked.
        deviceOtherCollectionListFragment = null;
        //将每个fragment对象加载到管理类mFragment中
        mFragments = new Fragment[]{deviceZinvertCollectionListFragment, deviceOtherCollectionListFragment};
        //添加码表默认加载界面
        beginTransactionWithoutRestored(R.id.root_layout).add(R.id.root_layout, deviceZinvertCollectionListFragment)
                .commit();
        // mIndex is already 0, so this returns at once; the add above has already made index 0
        // visible.
        setIndexSelected(0);
        CURRENT_PAGE_TYPE = 1;
    }

    //用于控制页面的切换显示
    private void setIndexSelected(int index) {
        // Re-selecting the current fragment does nothing, which avoids an empty transaction.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏当前fragment
        ft.hide(mFragments[mIndex]);
        //判断fragment是否已经添加到事物管理类中，如果没有添加，则添加显示，如果添加了，则直接显示
        if (!mFragments[index].isAdded()) {
            // Fragments are added the first time they are shown and only hidden afterwards, so
            // each keeps its state between switches. mFragments[index] must be non-null here.
            ft.add(R.id.root_layout, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        mIndex = index;
    }

    @Override
    public void errorView(String s, int i, String s1) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Types are already loaded, so the picker exists and can be shown.
                if (!ListUtils.isEmpty(options1Items)) {
                    pvOptions.show();
                } else {
                    // Loads the types again; the result builds the picker but does not open it, so
                    // the user taps again to choose.
                    showWaitLoadingDialog("");
                    deviceTypesPresenter.queryDeviceTypes();
                }
                break;
        }
    }

    @Override
    public void queryDeviceTypesView(List<DevicesTypeBean> devicesTypes) {
        dismissDialog();
        if (!ListUtils.isEmpty(devicesTypes)) {
            // Replaces the list and rebuilds the picker; an empty or null result leaves the
            // picker unbuilt.
            options1Items.clear();
            options1Items.addAll(devicesTypes);
            initOptionPicker();
        }
    }

    private void initOptionPicker() {
        //弹出框
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes options1Items, the same list handed to setPicker.
                String type = options1Items.get(options1).getCode();
                String name = options1Items.get(options1).getPickerViewText();
                //变频设备
                if ("1".equals(type) || "变频设备".equals(name) || "变频".equals(name)) {
                    setIndexSelected(0);
                    CURRENT_PAGE_TYPE = Integer.parseInt(type);
                } else {
                    CURRENT_PAGE_TYPE = Integer.parseInt(type);
                    if (null == deviceOtherCollectionListFragment) {
                        deviceOtherCollectionListFragment = DeviceOtherCollectionListFragment.newInstance("", CURRENT_PAGE_TYPE);
                        // Slot 1 must be filled before setIndexSelected(1), which reads it.
                        mFragments[1] = deviceOtherCollectionListFragment;
                    }
                    setIndexSelected(1);
                    // Sends the chosen type code through postEvent each time this branch runs,
                    // including when the Other list already exists.
                    postEvent(type, 29);
                }
                // The picked type's name plus a fixed suffix becomes the title.
                tv_title.setText(name + "收藏页");
            }
        })
                .setBgColor(mContext.getResources().getColor(R.color.color_2B2D3C))
                .setTextColorCenter(0xFFFFFFFF)
                .setDividerColor(mContext.getResources().getColor(R.color.color_343952))
                .setContentTextSize(20)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to onOptionsSelect;
                                // the dialog then closes.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without a selection, so the page and
                                // title stay unchanged.
                                pvOptions.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(false)
                .build();
        //设置动画效果及背景
        Dialog mDialog = pvOptions.getDialog();
        // The layout and window changes are applied only when the picker has a dialog: full width,
        // bottom gravity, slide animation and 0.3 dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // Each rebuild makes a new picker on the refreshed options1Items, replacing the earlier
        // instance.
        pvOptions.setPicker(options1Items);
    }
}
