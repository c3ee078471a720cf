/*
 * Collects a required text and up to three photos for completing an order, then posts the text and
 * the upload results as event 11. Photos come from the camera or a Matisse album picker after
 * permission checks. Each new picture goes into picList for display and into resultPicList as a
 * local path, and is sent to ImageUploadPresenter. That presenter's callback adds what it returns
 * to OssResultPicList. picList ends with an empty PicBean as the tap-to-add slot until three
 * pictures fill it, and event 15 replaces the address taken from the intent.
 */
package com.common.module.ui.dialog.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.PicBean;
import com.common.module.ui.base.BaseEvent;
import com.common.module.ui.base.contact.ImageUploadContact;
import com.common.module.ui.base.presenter.ImageUploadPresenter;
import com.common.module.ui.dialog.BaseDialogActivity;
import com.common.module.ui.mine.adapter.FeedBackPicListAdapter;
import com.common.module.utils.CamraUtils;
import com.common.module.utils.CommentDialogUtil;
import com.common.module.utils.ConstantUtils;
import com.common.module.utils.GifSizeFilter;
import com.common.module.utils.GlideEngine;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;

public class OrderCompaleteDialogActivity extends BaseDialogActivity implements View.OnClickListener, ImageUploadContact.View {

    private TextView tv_location;
    private EditText ed_remark;
    private String address;

    /**
     * Puts the address under "DATA" in a Bundle stored as the "bundle" extra, which initBundleData
     * reads back.
     */
    public static void start(Context context, String address) {
        Intent intent = new Intent(context, OrderCompaleteDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("DATA", address);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        if (bundle != null) {
            address = bundle.getString("DATA");
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // The event can arrive before initView has bound tv_location, hence the null check; until
        // then neither address nor the label changes.
        if (15 == event.eventCode) {
            //接收定位信息刷新地址
            if (tv_location != null) {
                address = (String) event.data;
                tv_location.setText(address);
            }
        }
    }

    private TextView dialog_cancel_btn, dialog_confirm_btn;
    private RecyclerView recyclerView;
    private FeedBackPicListAdapter adapter;
    /**
     * Adapter data; the entry with an empty file path is the add slot that opens the picker.
     */
    private List<PicBean> picList;
    /**
     * resultPicList holds the local path of every picture added and sets the album limit;
     * OssResultPicList holds only what successful uploads returned, and confirm posts it.
     */
    private List<String> resultPicList, OssResultPicList;
    /**
     * Set by the camera action and read in onActivityResult, so it must hold until the camera
     * returns.
     */
    private Uri feedBackImgUri;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_SAVE = 300;//6.0权限申请
    private static String[] PERMISSIONS_STORAGE = { //访问内容、存储权限
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE = 100;
    /**
     * Together with the add slot, three pictures make picList size 4, which is when addPic drops
     * the slot.
     */
    private int maxPhoto = 3;
    private ImageUploadPresenter imageUploadPresenter;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_dialog_order_complete;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Created before any picker result can arrive, because those results hand their paths to
        // it for upload.
        imageUploadPresenter = new ImageUploadPresenter(this);
        ed_remark = findViewById(R.id.ed_remark);
        tv_location = findViewById(R.id.tv_location);
        dialog_confirm_btn = findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);
        if (!TextUtils.isEmpty(address)) {
            tv_location.setText(address);
        }
        picList = new ArrayList<>();
        resultPicList = new ArrayList<>();
        OssResultPicList = new ArrayList<>();
        recyclerView = findViewById(R.id.rv_pic);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new FeedBackPicListAdapter(this);
        // Seeds the single empty add slot before the adapter gets the list; addPic inserts
        // pictures ahead of it.
        picList.add(new PicBean());
        adapter.setDatas(picList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, bean, position) -> {
            switch (view.getId()) {
                case R.id.pic_iv:
                    // Only the empty add slot reacts; tapping a picture already shown does
                    // nothing.
                    if (TextUtils.isEmpty(bean.getFilePath())) {
                        pic();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel_btn:
                finish();
                break;
            case R.id.dialog_confirm_btn:
                // Despite its name this holds the remark field text, which must not be empty.
                String signPerson = ed_remark.getText().toString().trim();
                if (TextUtils.isEmpty(signPerson)) {
                    showToastDialog("服务内容必须填写");
                    return;
                }
                // Only OssResultPicList is posted; the wait dialog covers the screen until the
                // upload returns, and a failed upload is told to the user.
                postEvent(signPerson, OssResultPicList, 11);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    /**
     * 申请拍照和存储权限后选择图片
     */
    private void pic() {
        // On API level 21 and below selectPhoto runs with no runtime permission check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(OrderCompaleteDialogActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(OrderCompaleteDialogActivity.this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            } else {
                // The answer comes back through onRequestPermissionsResult under code 300.
                ActivityCompat.requestPermissions(OrderCompaleteDialogActivity.this, PERMISSIONS_STORAGE, MY_PERMISSIONS_REQUEST_SAVE);
            }
        } else {
            selectPhoto();
        }
    }


    /**
     * 选择拍照或者相册
     */
    private void selectPhoto() {
        CommentDialogUtil.picSelect(this, new CommentDialogUtil.Action() {
            @Override
            public void camera() {
                // judgmentPermissionIsRefuse decides whether to stop here before the camera is
                // launched.
                if (judgmentPermissionIsRefuse(Manifest.permission.CAMERA)) {
                    return;
                }
                // The current time in milliseconds makes each file name distinct.
                feedBackImgUri = CamraUtils.takePic(OrderCompaleteDialogActivity.this, System.currentTimeMillis() + "_work.jpg");
            }

            @Override
            public void album() {
                if (judgmentPermissionIsRefuse(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return;
                }
                openAlbum();
            }
        });
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Remaining slots count every displayed picture, uploaded or not. For example, 1 picture
        // leaves 3 - 1 = 2 selectable.
        int selectable = maxPhoto;
        if (!ListUtils.isEmpty(resultPicList)) {
            //照片已存在的张数
            selectable -= resultPicList.size();
        }
        // Opens the picker for images only, allowing at most selectable items; its result returns
        // to onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .maxSelectable(selectable)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);

    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode  请求返回码
     * @param permissions
     * @param grantResults 权限回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_SAVE) {
            // 如果请求被取消，那么结果数组是空的。
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予
                selectPhoto();
            } else {
                // 权限被拒绝
                permissionSetDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK is handled as a camera result. The bitmap is loaded from
        // feedBackImgUri and saved to the work image path. It is then shown, recorded and uploaded
        // as a one-item list.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            Bitmap bitmap = CamraUtils.getBitmap(OrderCompaleteDialogActivity.this, feedBackImgUri);
            String localPath = ConstantUtils.getWorkImagePath();
            CamraUtils.saveBitmapFile(bitmap, localPath);
            PicBean picBean = new PicBean();
            picBean.setFilePath(localPath);
            //单图访问网络
            addPic(picBean);
            List<String> paths = new ArrayList<>();
            paths.add(localPath);
            resultPicList.addAll(paths);
            // The wait dialog stays until uploadsResultView dismisses it.
            showWaitLoadingDialog("");
            imageUploadPresenter.upload(paths, 2);
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Log.e("List<Uri> mUris = ", new Gson().toJson(Matisse.obtainResult(data)));
            Log.e("List<String> mPaths = ", new Gson().toJson(Matisse.obtainPathResult(data)));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
            // The same picker path list is read again below for resultPicList and the upload, so
            // the shown, recorded and uploaded pictures match.
            List<String> paths = Matisse.obtainPathResult(data);
            if (!ListUtils.isEmpty(paths)) {
                for (int i = 0; i < paths.size(); i++) {
                    PicBean bean = new PicBean();
                    bean.setFilePath(paths.get(i));
                    addPic(bean);
                }
            }
            resultPicList.addAll(Matisse.obtainPathResult(data));
            showWaitLoadingDialog("");
            imageUploadPresenter.upload(Matisse.obtainPathResult(data), 2);
        }
    }

    /**
     * Keeps the add slot S last by inserting before the last entry: [S] becomes [A, S], then [A,
     * B, S], then [A, B, C, S]. At size 4 the last entry is removed, leaving [A, B, C] with no add
     * slot.
     */
    private void addPic(PicBean picBean) {
        if (picList.size() > 0) {
            picList.add(picList.size() - 1, picBean);
        } else {
            picList.add(picBean);
        }
        if (picList.size() >= 4) {
            picList.remove(picList.size() - 1);
        }
        adapter.notifyDataSetChanged();
        //设置控件宽度
        recyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.scrollToPosition(picList.size() - 1); //滚动到对应的位置
    }


    /*************************上传图片********************/

    @Override
    public void uploadsResultView(boolean success, List<String> data, String message, Integer code) {
        // A failed or empty result adds nothing, so that picture is never sent with the confirm
        // event; a failure says so.
        dismissDialog();
        if (success && !ListUtils.isEmpty(data)) {
            OssResultPicList.addAll(data);
        } else if (!success) {
            ToastUtils.show(mContext, "上传图片失败");
        }

    }

    /**
     * Shows the presenter's error text only when there is some.
     */
    @Override
    public void errorView(String message, int errorCode, String path) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(mContext, message);
        }
    }

}
