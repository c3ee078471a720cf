/*
 * Collects a service-completion report with three parts: a choice between two execution modes, a
 * required remark, and up to three photos taken with the camera or picked from the gallery. Each
 * photo is uploaded through ImageUploadPresenter as soon as it is added, and the URLs that come
 * back pile up in OssResultPicList. The confirm button posts event 12 with the mode, the remark
 * and that URL list, then closes the screen. The location label starts with the string passed to
 * start() and is replaced whenever event 15 arrives on the event bus. picList drives the thumbnail
 * strip, while resultPicList only counts local photos for the gallery limit.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * Acts as its own click listener for the two mode rows and both buttons, and as the upload view
 * that ImageUploadPresenter reports back to.
 */
public class OrderFinishServiceDialogActivity extends BaseDialogActivity implements View.OnClickListener, ImageUploadContact.View {

    /**
     * Execution mode sent on confirm: 0 after the local row is tapped, 1 after the online row. It
     * stays 0 if neither row is tapped.
     */
    private int problem = 0;
    private LinearLayout ll_local_execution;
    private ImageView iv_local_execution;
    private TextView tv_local_execution;
    private LinearLayout ll_online_execution;
    private ImageView iv_online_execution;
    private TextView tv_online_execution;
    /**
     * Backs the thumbnail strip. A PicBean with no file path sits at the end and serves as the add
     * tile until the list reaches the three-photo limit.
     */
    private List<PicBean> picList;
    /**
     * Holds the local path of every added photo, from camera or gallery. Only its size is read, to
     * cap how many more the gallery may return.
     */
    private List<String> resultPicList;
    private TextView dialog_confirm_btn;
    private TextView dialog_cancel_btn;
    private String address;
    private TextView tv_location;
    private EditText ed_remark;

    /**
     * Uses FLAG_ACTIVITY_NEW_TASK so that a non-activity context can launch it. The address
     * travels as "DATA" inside a nested Bundle stored under "bundle".
     */
    public static void start(Context context, String Data) {
        Intent intent = new Intent(context, OrderFinishServiceDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putString("DATA", Data);

        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        // A missing bundle leaves address null, so initView skips setting the label and the
        // layout's own text stays.
        if (bundle != null) {
            address = bundle.getString("DATA");
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Event 15 carries the new address as a String; any other payload type fails the cast.
        if (15 == event.eventCode) {
            // If the event arrives before initView has bound the label, it is dropped and address
            // keeps its earlier value.
            if (tv_location != null) {
                address = (String) event.data;
                tv_location.setText(address);
            }
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_dialog_order_finish_service;
    }
    private ImageUploadPresenter imageUploadPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Passes this activity as the view, so upload results come back through uploadsResultView
        // and errorView.
        imageUploadPresenter = new ImageUploadPresenter(this);
        ll_local_execution = findViewById(R.id.ll_local_execution);
        ll_local_execution.setOnClickListener(this);
        iv_local_execution = findViewById(R.id.iv_local_execution);
        tv_local_execution = findViewById(R.id.tv_local_execution);
        ll_online_execution = findViewById(R.id.ll_online_execution);
        ll_online_execution.setOnClickListener(this);
        iv_online_execution = findViewById(R.id.iv_online_execution);
        tv_online_execution = findViewById(R.id.tv_online_execution);
        ed_remark = findViewById(R.id.ed_remark);
        tv_location = findViewById(R.id.tv_location);

        dialog_confirm_btn = findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);
        // An empty or null address keeps the layout's default text.
        if (!TextUtils.isEmpty(address)) tv_location.setText(address);
        picList = new ArrayList<>();
        resultPicList = new ArrayList<>();
        // Created here rather than at declaration, so every list exists before the first picker
        // result can arrive.
        OssResultPicList = new ArrayList<>();
        recyclerView = findViewById(R.id.rv_pic);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        //设置为横向滑动
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new FeedBackPicListAdapter(this);
        // Seeds the strip with the single empty add tile.
        picList.add(new PicBean());
        adapter.setDatas(picList);
        recyclerView.setAdapter(adapter);
        // Only a tap on the empty add tile (no file path) opens the photo flow. Tapping a real
        // thumbnail does nothing.
        adapter.setOnItemClickListener((view, bean, position) -> {
            if (view.getId() == R.id.pic_iv) {
                if (TextUtils.isEmpty(bean.getFilePath())) {
                    pic();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_local_execution:
                iv_local_execution.setImageResource(R.mipmap.order_radio_select);
                iv_online_execution.setImageResource(R.mipmap.order_radio_unselect);
                tv_local_execution.setTextColor(getResources().getColor(R.color.color_ffffff));
                tv_online_execution.setTextColor(getResources().getColor(R.color.color_9BA1B5));
                // The icons and text colours are swapped by hand, so the visible selection and
                // problem are only kept in step by these two cases.
                problem = 0;
                break;
            case R.id.ll_online_execution:
                iv_local_execution.setImageResource(R.mipmap.order_radio_unselect);
                iv_online_execution.setImageResource(R.mipmap.order_radio_select);
                tv_local_execution.setTextColor(getResources().getColor(R.color.color_9BA1B5));
                tv_online_execution.setTextColor(getResources().getColor(R.color.color_ffffff));
                problem = 1;
                break;
            case R.id.dialog_cancel_btn:
                finish();
                break;
            case R.id.dialog_confirm_btn:
                // Trimming means a remark made only of spaces counts as empty and blocks the
                // submit.
                String desc = ed_remark.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    showToastDialog("服务内容必须填写");
                    return;
                }
                // Only URLs whose upload has succeeded are sent; the wait dialog covers the screen
                // until the upload returns, and a failed upload is told to the user.
                postEvent(12, problem, desc, OssResultPicList);
                finish();
                break;
        }
    }

    /**
     * All three permissions are requested together, and onRequestPermissionsResult reads only
     * index 0 of the results, the read-storage entry.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private int MY_PERMISSIONS_REQUEST_SAVE = 300;

    /**
     * Request code for the gallery picker, matched in onActivityResult next to the camera's code
     * 1.
     */
    private int REQUEST_CODE_CHOOSE = 100;

    /**
     * Upper limit of photos. openAlbum subtracts photos already added, and addPic drops the add
     * tile once the strip holds four entries.
     */
    private int maxPhoto = 3;


    /*******************************************
     * 照片选择                                     *
     *******************************************/


    private RecyclerView recyclerView;
    private FeedBackPicListAdapter adapter;

    /**
     * Above API 21, the flow goes straight on only if write-storage and camera are both already
     * granted. Otherwise it asks for all three and resumes from onRequestPermissionsResult. On API
     * 21 and below it never asks at runtime.
     */
    private void pic() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                    (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                selectPhoto();
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, MY_PERMISSIONS_REQUEST_SAVE);
            }
        } else {
            selectPhoto();
        }
    }

    /**
     * Kept in a field because the photo is read back from this Uri in onActivityResult, after the
     * camera activity returns.
     */
    private Uri feedBackImgUri;

    private void selectPhoto() {
        CommentDialogUtil.picSelect(this, new CommentDialogUtil.Action() {
            @Override
            public void camera() {
                // Each branch checks its own permission again, because the user may have granted
                // only some of the three.
                if (judgmentPermissionIsRefuse(Manifest.permission.CAMERA)) {
                    return;
                }
                // The millisecond timestamp prefix gives each shot its own file name.
                feedBackImgUri = CamraUtils.takePic(OrderFinishServiceDialogActivity.this, System.currentTimeMillis() + "_work.jpg");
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
     * For example, with one photo already added, selectable is 3 − 1 = 2. After three photos the
     * add tile is gone, so this is not reached.
     */
    private void openAlbum() {
        // 剩余可选数量 = 上限 - 已添加数量
        int selectable = maxPhoto;
        if (!ListUtils.isEmpty(resultPicList)) {
            selectable -= resultPicList.size();
        }
        Matisse.from(OrderFinishServiceDialogActivity.this)
                .choose(MimeType.ofImage())//图片类型
                .theme(R.style.Matisse_Dracula)//黑色主题
                .countable(false)//true:选中后显示数字;false:选中后显示对号
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))//过滤图片
                .maxSelectable(selectable)//最大选择数量
                .originalEnable(true)//开启原图
                .maxOriginalSize(10)//最大原图size,仅当originalEnable为true的时候才有效
                .imageEngine(new GlideEngine())//图片加载引擎
                .forResult(REQUEST_CODE_CHOOSE);//请求码
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, which happens when the request is interrupted, is ignored and
        // nothing follows.
        if (requestCode == MY_PERMISSIONS_REQUEST_SAVE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            } else {
                permissionSetDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is handled as the camera result. The photo is read from the Uri saved in
        // camera(), written to a fresh work-image path, and that copy is what gets shown and
        // uploaded.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bitmap bm = CamraUtils.getBitmap(this, feedBackImgUri);
            String compressPath = ConstantUtils.getWorkImagePath();
            CamraUtils.saveBitmapFile(bm, compressPath);
            PicBean feedBackPic = new PicBean();
            feedBackPic.setFilePath(compressPath);
            addPic(feedBackPic);
            // The single path is wrapped in a list because the presenter uploads a batch. The tag
            // 2 comes back in the callback but is not used there.
            List<String> paths = new ArrayList<>();
            paths.add(compressPath);
            resultPicList.addAll(paths);
            // The wait dialog stays up until uploadsResultView dismisses it.
            showWaitLoadingDialog("");
            imageUploadPresenter.upload(paths, 2);
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Log.e("List<Uri> mUris = ", new Gson().toJson(Matisse.obtainResult(data)));
            Log.e("List<String> mPaths = ", new Gson().toJson(Matisse.obtainPathResult(data)));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
            List<String> selPathList = Matisse.obtainPathResult(data);
            // Each selected path gets its own thumbnail, added one at a time through addPic so the
            // add tile stays last.
            if (!ListUtils.isEmpty(selPathList)) {
                for (int i = 0; i < selPathList.size(); i++) {
                    PicBean feedBackPic = new PicBean();
                    feedBackPic.setFilePath(selPathList.get(i));
                    addPic(feedBackPic);
                }
            }
            // The whole batch is counted and uploaded in one request. A cancelled picker gives a
            // RESULT_CANCELED code and does not reach this branch.
            resultPicList.addAll(Matisse.obtainPathResult(data));
            showWaitLoadingDialog("");
            imageUploadPresenter.upload(Matisse.obtainPathResult(data), 2);
        }
    }

    /**
     * Inserts the new photo just before the last entry, which keeps the add tile at the end. For
     * example, [tile] becomes [a, tile], then [a, b, tile], then [a, b, c, tile]. At four entries
     * the last one, the tile, is removed, leaving [a, b, c].
     */
    private void addPic(PicBean feedBackPic) {
        if (picList.size() > 0) {
            picList.add(picList.size() - 1, feedBackPic);
        } else {
            picList.add(feedBackPic);
        }
        if (picList.size() >= 4) {
            picList.remove(picList.size() - 1);
        }
        // Redraws the whole strip, because the insert also moves the tile.
        adapter.notifyDataSetChanged();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Scrolls to the last entry so the newest photo, or the add tile, is in view.
        recyclerView.scrollToPosition(picList.size() - 1);
    }

    /**
     * Remote URLs from every successful upload, in arrival order. This is the list sent with event
     * 12.
     */
    private List<String> OssResultPicList;

    @Override
    public void uploadsResultView(boolean isSuccess, List<String> urls, String msg, Integer tag) {
        // Failed uploads add nothing but say so, and the tag is ignored. Every successful batch
        // is appended in arrival order.
        dismissDialog();
        // The wait dialog is dismissed before the branch, so it closes on failure as well as on
        // success.
        if (isSuccess) {
            if (!ListUtils.isEmpty(urls)) {
                OssResultPicList.addAll(urls);
            }
        } else {
            ToastUtils.show(mContext, "上传图片失败");
        }
    }

    /**
     * Covers every exit path, cancel and confirm alike, with a 0 enter animation and a slide-out
     * to the bottom.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.popup_out_anim_bottom);
    }

    @Override
    public void errorView(String message, int errorCode, String tag) {
        // An empty or null message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(mContext, message);
        }
    }
}
