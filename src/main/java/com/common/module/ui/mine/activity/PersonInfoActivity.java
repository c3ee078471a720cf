/*
 * Shows and edits the signed-in user's profile. initView wires the rows and asks UserInfoPresenter
 * for the profile, and the presenter answers through userInfo, updateHeadPhotoView, updateNameView
 * or errorView. Tapping the photo row goes through a storage permission check to a Matisse
 * single-image picker; the chosen path is uploaded by ImageUploadPresenter and the returned URL is
 * passed to updateHeadPhoto. Name edits arrive as an event with code 16 from the modify screen,
 * while role changes are made locally through an options picker built from the user's roles.
 * Successful updates are written back into UserStore as JSON and rebroadcast as events 17, 18 or
 * 19.
 */
package com.common.module.ui.mine.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.module.R;
import com.common.module.bean.account.User;
import com.common.module.db.UserStore;
import com.common.module.ui.account.contact.UserInfoContact;
import com.common.module.ui.account.presenter.UserInfoPresenter;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.base.contact.ImageUploadContact;
import com.common.module.ui.base.presenter.ImageUploadPresenter;
import com.common.module.ui.dialog.WarningDialogFragment;
import com.common.module.utils.GifSizeFilter;
import com.common.module.utils.GlideEngine;
import com.common.module.utils.GlideUtils;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.common.module.utils.UiSkipUtil;
import com.common.module.widget.RoundImageView;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息界面
 */
public class PersonInfoActivity extends LoadingActivity implements View.OnClickListener,
        UserInfoContact.View, ImageUploadContact.View {

    private RelativeLayout rl_head_image;
    private RelativeLayout rl_name;
    private RelativeLayout rl_area;
    private RelativeLayout rl_sex;
    private RelativeLayout rl_phone;
    private RelativeLayout rl_role_name;
    private RelativeLayout rl_logout;

    private RoundImageView iv_head_image;
    private TextView tv_name;
    private TextView tv_area_name;
    private TextView tv_sex;
    private TextView tv_phone;
    private TextView tv_role_name;

    private UserInfoPresenter userInfoPresenter;
    private ImageUploadPresenter uploadPhotoPresenter;

    /**
     * Requested together in pic(), but onRequestPermissionsResult checks only the first result,
     * which belongs to the read storage permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Limits the picker to one image, which is why the upload and update steps use only the first
     * path.
     */
    private int maxPhoto = 1;
    /**
     * Ties the permission request made in pic() to its answer in onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_SAVE = 300;
    /**
     * Matched in onActivityResult to pick out the Matisse result.
     */
    private int REQUEST_CODE_CHOOSE = 100;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Needed so onMessageEvent receives the name posted by PersonInfoModifyActivity.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    /**
     * Looks up and wires each row, then shows the wait dialog and starts the profile query;
     * userInfo or errorView dismiss that dialog when the answer comes.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        userInfoPresenter = new UserInfoPresenter(this);
        uploadPhotoPresenter = new ImageUploadPresenter(this);

        setCenterTitle(R.string.mine_person_info_title);
        setBackArrowVisable(View.VISIBLE);

        rl_head_image = (RelativeLayout) getView(R.id.rl_head_image);
        rl_head_image.setOnClickListener(this);

        rl_name = (RelativeLayout) getView(R.id.rl_name);
        rl_name.setOnClickListener(this);

        rl_area = (RelativeLayout) getView(R.id.rl_area);
        rl_area.setOnClickListener(this);

        rl_sex = (RelativeLayout) getView(R.id.rl_sex);
        rl_sex.setOnClickListener(this);

        rl_phone = (RelativeLayout) getView(R.id.rl_phone);
        rl_phone.setOnClickListener(this);

        rl_role_name = (RelativeLayout) getView(R.id.rl_role_name);
        rl_role_name.setOnClickListener(this);

        rl_logout = (RelativeLayout) getView(R.id.rl_logout);
        rl_logout.setOnClickListener(this);

        iv_head_image = (RoundImageView) getView(R.id.iv_head_image);
        tv_name = (TextView) getView(R.id.tv_name);
        tv_area_name = (TextView) getView(R.id.tv_area_name);
        tv_sex = (TextView) getView(R.id.tv_sex);
        tv_phone = (TextView) getView(R.id.tv_phone);
        tv_role_name = (TextView) getView(R.id.tv_role_name);

        showWaitLoadingDialog("");
        userInfoPresenter.queryUserInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the modify screen; the new name comes back as an event with code 16, handled
            // in onMessageEvent.
            case R.id.rl_name:
                UiSkipUtil.gotoPersonInfoModify(mContext);
                break;
            case R.id.rl_head_image:
                pic();
                break;
            case R.id.rl_role_name:
                // Refills options1Items with only the roles whose platform is "app", then builds a
                // fresh picker over them; nothing opens when the user has no roles at all.
                User user = UserStore.getInstances().getUserValue();
                if (user.getRoles() != null && user.getRoles().size() > 0) {
                    options1Items.clear();
                    List<User.RolesBean> pdaList = new ArrayList<>();//只显示app平台的角色
                    for (int i = 0; i < user.getRoles().size(); i++) {
                        if ("app".equals(user.getRoles().get(i).getPlatform()))
                            pdaList.add(user.getRoles().get(i));
                    }
                    options1Items.addAll(pdaList);
                    initOptionPicker();
                    pvOptions.show();
                }
                break;
            case R.id.rl_logout:
                // The confirm listener is set after the commit, which still works because
                // commitAllowingStateLoss schedules the add instead of running it at once.
                WarningDialogFragment warningDialogFragment = WarningDialogFragment
                        .newInstance("\u63d0\u793a", "\u662f\u5426\u786e\u8ba4\u9000\u51fa\u5f53\u524d\u8d26\u53f7\uff1f");
                if (warningDialogFragment.isAdded()) {
                    warningDialogFragment.dismissAllowingStateLoss();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(warningDialogFragment, "logout_dialog");
                transaction.commitAllowingStateLoss();
                warningDialogFragment.setOnDialogBtnClickListener(new WarningDialogFragment.OnDialogBtnClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The push alias is removed before clearUser, because the user's id is
                        // read from the store and would be gone after clearing; only then is the
                        // login screen opened.
                        showWaitLoadingDialog("\u9000\u51fa\u767b\u5f55\u4e2d...");
                        deletePushAlias(UserStore.getInstances().getUserValue());
                        UserStore.getInstances().clearUser();
                        dismissDialog();
                        UiSkipUtil.gotoLogin(mContext);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                break;
            default:

                break;
        }
    }

    /**
     * Unbinds the user's id from the push service under alias type "app"; skipped for a null user
     * or empty id, and the callback only logs the outcome.
     */
    private void deletePushAlias(User user) {
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            mPushAgent.deleteAlias(user.getId(), "app", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {
                    Log.i("deleteAlias", b + " --> " + s);
                }
            });
        }
    }

    /**
     * Stops early when judgmentPermissionIsRefuse returns true for write storage, since the system
     * would no longer show a prompt. Above Lollipop, a missing write permission triggers a request
     * for all three permissions; otherwise the picker opens directly.
     */
    private void pic() {
        /*
         *  有些权限被拒绝过就不会再有弹窗
         * */
        if (judgmentPermissionIsRefuse(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //检测是否有相册权限
            int checkCameraPermission = ActivityCompat.checkSelfPermission(PersonInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
                //有权限没有通过
                ActivityCompat.requestPermissions(
                        PersonInfoActivity.this,
                        PERMISSIONS_STORAGE,
                        MY_PERMISSIONS_REQUEST_SAVE);
            } else {
                selectPhoto();
            }
        } else {
            selectPhoto();
        }
    }

    /**
     * Opens the picker only when the first permission in the request was granted; a denial does
     * nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_SAVE) {
            if (requestCode == MY_PERMISSIONS_REQUEST_SAVE) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPhoto();
                }
            }
        }
    }

    /**
     * Single image, original size allowed, GifSizeFilter applied; the result returns to
     * onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void selectPhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .maxSelectable(maxPhoto)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker is ignored. The paths are read twice,
        // once for the log and once for the upload.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == -1) {
            Log.e("List<String> mPaths = ", new Gson().toJson(Matisse.obtainPathResult(data)));
            List<String> mPaths = Matisse.obtainPathResult(data);
            if (!ListUtils.isEmpty(mPaths)) {
                showWaitLoadingDialog("\u4e0a\u4f20\u5934\u50cf...");
                uploadPhotoPresenter.upload(mPaths, 1);
            }
        }
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);
        // The label is set before the server call, so it shows the new name at once; if updateName
        // fails, errorView resets it from the stored user, which still holds the old name.
        if (16 == baseEvent.eventCode) {
            String name = (String) baseEvent.data;
            if (!TextUtils.isEmpty(name)) {
                tv_name.setText(name);
                showWaitLoadingDialog("\u66f4\u65b0\u7528\u6237\u540d...");
                userInfoPresenter.updateName(name);
            }
        }
    }

    @Override
    public void uploadsResultView(boolean isSuccess, List<String> filesPaths, String errorMsg, Integer uploadType) {
        dismissDialog();
        if (isSuccess && !ListUtils.isEmpty(filesPaths)) {
            ToastUtils.show(mContext, "\u4e0a\u4f20\u6210\u529f");
            GlideUtils.load(iv_head_image, filesPaths.get(0), R.mipmap.ic_default_head);
            if (!TextUtils.isEmpty(filesPaths.get(0))) {
                showWaitLoadingDialog("\u66f4\u65b0\u5934\u50cf...");
                userInfoPresenter.updateHeadPhoto(filesPaths.get(0));
            }
        }
    }

    @Override
    public void userInfo(User user) {
        dismissDialog();
        if (user != null) {
            String roleName = UserStore.getInstances().getUserRoleName();
            if (user != null) {
                GlideUtils.load(iv_head_image, user.getPhoto(), R.mipmap.ic_default_head);
                tv_name.setText(user.getName());
                String areaName = TextUtils.isEmpty(user.getAreaName()) ? "\u5168\u90e8\u533a\u57df" : user.getAreaName();
                tv_area_name.setText(areaName);
                tv_sex.setText(user.getSex());
                tv_phone.setText(user.getPhone());
                tv_role_name.setText(roleName);
            }
        }
    }

    @Override
    public void updateHeadPhotoView(String url) {
        dismissDialog();
        ToastUtils.show(mContext, "\u66f4\u65b0\u5934\u50cf\u6210\u529f");
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.load(iv_head_image, url, R.mipmap.ic_default_head);
            User user = UserStore.getInstances().getUserValue();
            user.setPhoto(url);
            UserStore.getInstances().setUserValue(new Gson().toJson(user));
            postEvent(url, 18);
        }
    }

    @Override
    public void updateNameView(String name) {
        dismissDialog();
        ToastUtils.show(mContext, "\u66f4\u65b0\u540d\u5b57\u6210\u529f");
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
            User user = UserStore.getInstances().getUserValue();
            user.setName(name);
            UserStore.getInstances().setUserValue(new Gson().toJson(user));
            postEvent(name, 19);
        }
    }

    @Override
    public void errorView(String errorMsg, int errorType, String errorCode) {
        dismissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(mContext, errorMsg);
        }
        User user = UserStore.getInstances().getUserValue();
        String roleName = UserStore.getInstances().getUserRoleName();
        if (user != null) {
            GlideUtils.load(iv_head_image, user.getPhoto(), R.mipmap.ic_default_head);
            tv_name.setText(user.getName());
            tv_area_name.setText(TextUtils.isEmpty(user.getAreaName()) ? "\u5168\u90e8\u533a\u57df" : user.getAreaName());
            tv_sex.setText(user.getSex());
            tv_phone.setText(user.getPhone());
            tv_role_name.setText(roleName);
        }
    }

    /**
     * Rebuilt on each role-row tap; initOptionPicker must run before show().
     */
    private OptionsPickerView pvOptions;
    /**
     * Backing list for the picker, cleared and refilled with the app roles on each tap.
     */
    private ArrayList<User.RolesBean> options1Items = new ArrayList<>();

    /**
     * Builds a picker that sits at the bottom of the screen over options1Items; only the finish
     * button is visible, and taps outside do not close it.
     */
    private void initOptionPicker() {//条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= options1Items.size()) {
                    return;
                }
                // Saves the role code and name to UserStore, updates the label and posts the name
                // with code 17; out-of-range positions, as with an empty list, return early.
                String tx = options1Items.get(options1).getPickerViewText();
                String ty = options1Items.get(options1).getCode();
                UserStore.getInstances().setUserRoleCode(ty);
                UserStore.getInstances().setUserRoleName(tx);
                tv_role_name.setText(tx);
                pvOptions.dismiss();
                postEvent(tx, 17);//更新用户角色
            }
        }).setBgColor(getResources().getColor(R.color.color_2B2D3C))
                .setTextColorCenter(Color.WHITE)
                .setDividerColor(getResources().getColor(R.color.color_343952))
                .setContentTextSize(18)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        ivCancel.setVisibility(View.GONE);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current position
                                // before the dialog closes.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).setOutSideCancelable(false).build();

        // Applies only when the picker runs as a dialog: the content spans the full width at the
        // bottom, with a slide animation and 30% dim.
        Dialog mDialog = pvOptions.getDialog();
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
        // Hands over options1Items, which onClick filled before calling this method.
        pvOptions.setPicker(options1Items);//一级选择器
    }
}
