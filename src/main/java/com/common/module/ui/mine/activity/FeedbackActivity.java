/*
 * Collects a feedback text and up to four pictures, then submits them. Pictures are picked with
 * Matisse after a storage permission check and shown in a horizontal strip that ends with an empty
 * placeholder cell used for adding more. Each batch is uploaded as soon as it is picked through
 * ImageUploadPresenter, and the server paths that come back accumulate in OssResultPicList.
 * Confirm checks the text and that at least one upload succeeded, then FeedbackPresenter sends the
 * text, those server paths and the stored user's name. A successful submit hides the form and
 * shows ll_after.
 */
package com.common.module.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.FeedbackVo;
import com.common.module.bean.PicBean;
import com.common.module.bean.account.User;
import com.common.module.db.UserStore;
import com.common.module.ui.base.activity.LoadingActivity;
import com.common.module.ui.base.contact.ImageUploadContact;
import com.common.module.ui.base.presenter.ImageUploadPresenter;
import com.common.module.ui.mine.adapter.FeedBackPicListAdapter;
import com.common.module.ui.mine.contact.FeedbackContact;
import com.common.module.ui.mine.presenter.FeedbackPresenter;
import com.common.module.utils.AppUtils;
import com.common.module.utils.GifSizeFilter;
import com.common.module.utils.GlideEngine;
import com.common.module.utils.ListUtils;
import com.common.module.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 意见反馈
 */
public class FeedbackActivity extends LoadingActivity implements View.OnClickListener, FeedbackContact.View, ImageUploadContact.View {

    private LinearLayout mLLConfirmBefor;
    private LinearLayout mLLAfter;
    private EditText mEditContent;
    private EditText mEdPhone;
    private EditText mEdWechat;
    private EditText mEdQQ;
    private EditText mEdEmail;
    private TextView mBtnConfirm;
    private TextView mBtnClose;
    private TextView tv_version;
    private FeedbackVo feedbackVo;
    private String mAccess_token;
    /**
     * All three permissions are requested together, although pic() checks only the write
     * permission before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Most pictures that can be attached. The strip drops its placeholder once it holds this many.
     */
    private int maxPhoto = 4;
    private int MY_PERMISSIONS_REQUEST_SAVE = 300;

    private int REQUEST_CODE_CHOOSE = 100;

    /**
     * Local paths of every picture picked so far, counted against maxPhoto.
     */
    private List<String> resultPicList;
    /**
     * Local paths of the batch last sent for upload, resent once when that upload fails.
     */
    private List<String> uploadPicList;
    /**
     * Set once the current batch has been resent after a failed upload, so a second failure only
     * shows a toast. Each new selection clears it.
     */
    private boolean isRetryUpload;
    /**
     * Server paths returned by successful uploads. Only these are submitted.
     */
    private List<String> OssResultPicList;
    private RecyclerView recyclerView;
    private FeedBackPicListAdapter adapter;
    /**
     * Adapter data: the picked pictures in order, followed by one PicBean with no file path that
     * acts as the add cell.
     */
    private List<PicBean> picList;

    private String photos;
    private String username;
    private String name;
    private String roleType;
    private ImageUploadPresenter imageUploadPresenter;
    private FeedbackPresenter feedbackPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setCenterTitle(R.string.mine_feedback_title);
        setBackArrowVisable(View.VISIBLE);
        mLLConfirmBefor =  getView(R.id.ll_confirm_befor);
        mLLAfter =  getView(R.id.ll_after);
        mEditContent =  getView(R.id.ed_content);
        recyclerView = getView(R.id.rv_pic);

        mEdPhone = (EditText) getView(R.id.ed_phone);
        mEdWechat = (EditText) getView(R.id.ed_wechat);
        mEdQQ =(EditText) getView(R.id.ed_qq);
        mEdEmail = (EditText) getView(R.id.ed_email);
        mBtnConfirm = getView(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);
        mBtnClose = getView(R.id.btn_close);
        mBtnClose.setOnClickListener(this);
        tv_version = getView(R.id.tv_version);
        tv_version.setText("当前版本：V " + AppUtils.getVersionName(mContext));

        resultPicList = new ArrayList<>();
        OssResultPicList = new ArrayList<>();
        imageUploadPresenter = new ImageUploadPresenter(this);
        feedbackPresenter = new FeedbackPresenter(this);

        picList = new ArrayList<>();
        // Reassigns recyclerView to the same rv_pic view found earlier in this method.
        recyclerView =  findViewById(R.id.rv_pic);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new FeedBackPicListAdapter(this);
        // The strip starts with only the empty placeholder, so the first tap opens the picker.
        picList.add(new PicBean());
        adapter.setDatas(picList);
        recyclerView.setAdapter(adapter);
        // Only a cell with no file path, which is the placeholder, opens the picker. Taps on
        // pictures already added do nothing here.
        adapter.setOnItemClickListener((v, item, position) -> {
            if (v.getId() == R.id.pic_iv) {
                if(TextUtils.isEmpty(item.getFilePath())){
                    pic();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if(checkCommitData()){
                    commitData();
                }
                break;
            case R.id.btn_close://关闭
                finish();
                break;
        }
    }

    private void pic() {
        // When the base-class check judgmentPermissionIsRefuse returns true, the picker is not
        // opened and no permission is requested.
        boolean isRefuse = judgmentPermissionIsRefuse(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isRefuse) {
            return;
        }

        // Above API 21 the write permission is checked at runtime. If it is missing, all three
        // permissions are requested and onRequestPermissionsResult continues the flow.
        if (Build.VERSION.SDK_INT > 21) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请读写权限
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, MY_PERMISSIONS_REQUEST_SAVE);
            } else {
                selectPhoto();
            }
        } else {
            selectPhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_SAVE) {
            // Only the first result is checked, which belongs to READ_EXTERNAL_STORAGE because
            // grantResults follows the order of PERMISSIONS_STORAGE.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            }
        }
    }

    private void selectPhoto() {
        // 还可选择的图片数 = 上限 - 已选择数
        int selectable = maxPhoto;
        // E.g. one picked picture leaves 4 - 1 = 3 selectable. Pictures still uploading are also
        // subtracted.
        if (!ListUtils.isEmpty(resultPicList)) {
            selectable = maxPhoto - resultPicList.size();
        }

        // The picker offers images only, is capped at selectable, and returns its result to
        // onActivityResult under REQUEST_CODE_CHOOSE. The size argument to GifSizeFilter works out
        // to 5 * 1024 * 1024 = 5,242,880.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .maxSelectable(selectable)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Log.e("List<Uri> mUris = ", new Gson().toJson(Matisse.obtainResult(data)));
            Log.e("List<String> mPaths = ", new Gson().toJson(Matisse.obtainPathResult(data)));
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
            // Each picked path becomes a PicBean in the strip before the batch is uploaded.
            List<String> mPaths = Matisse.obtainPathResult(data);
            if (!ListUtils.isEmpty(mPaths)) {
                for (int i = 0; i < mPaths.size(); i++) {
                    PicBean item = new PicBean();
                    item.setFilePath(mPaths.get(i));
                    addPic(item);
                }
            }
            // Every picked path is kept; this batch is kept so a failed upload can resend it.
            resultPicList.addAll(Matisse.obtainPathResult(data));
            uploadPicList = Matisse.obtainPathResult(data);
            // A new batch gets its own single retry.
            isRetryUpload = false;

            // The result arrives in uploadsResultView. Until then these pictures are shown and
            // counted in resultPicList but are not yet in OssResultPicList.
            imageUploadPresenter.upload(Matisse.obtainPathResult(data), 2);//上传图片
        }
    }

    /**
     * Inserts the new picture just before the last cell, which keeps the placeholder at the end.
     * E.g. three pictures plus the placeholder make 4 items; adding a fourth makes 5, and removing
     * the last item drops the placeholder, so no add cell remains once the maximum is reached.
     */
    private void addPic(PicBean path) {
        if (picList.size() > 0) {
            picList.add(picList.size() - 1, path);
        } else {
            picList.add(path);
        }
        if (picList.size() >= 5) {
            picList.remove(picList.size() - 1);
        }
        adapter.notifyDataSetChanged();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the strip widens to its parent before it
        // scrolls to the newest cell.
        recyclerView.getLayoutParams().width = -1;
        recyclerView.scrollToPosition(picList.size() - 1);
    }

    /**
     * 校验提交数据
     **/
    private boolean checkCommitData() {
        String content = mEditContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "反馈内容分不能为空");
            return false;
        }
        // Length is counted in Java chars: 500 passes and 501 is rejected.
        if(!TextUtils.isEmpty(content) && content.length() > 500){
            ToastUtils.show(this, "反馈内容不能超过500字");
            return false;
        }
        // Only successfully uploaded pictures count, so pictures that are still uploading or have
        // failed do not satisfy this check.
        if (ListUtils.isEmpty(OssResultPicList)) {
            ToastUtils.show(mContext, "请选择至少一张图片");
            return false;
        }
        return true;
    }

    private void commitData() {
        String content = mEditContent.getText().toString();
        User mSysUser = UserStore.getInstances().getUserValue();

        showWaitLoadingDialog("意见提交中...");
        // The wait dialog is dismissed by commitFeedbackView on success or by errorView on
        // failure.
        feedbackPresenter.commitFeedback(content, OssResultPicList, mSysUser.getName());
    }

    @Override
    protected boolean isShowCommonErrorView() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isShowToolBar(){
        return true;
    }

    @Override
    public void uploadsResultView(boolean isResult, List<String> picList, String errMsg, Integer error) {
        dismissDialog();
        // A success that comes back with an empty list falls through to the retry branch, just
        // like a failure.
        if(isResult && !ListUtils.isEmpty(picList)){
            OssResultPicList.addAll(picList);

        }else if(!isRetryUpload && !ListUtils.isEmpty(uploadPicList)){
            isRetryUpload = true;
            ToastUtils.show(mContext, "上传图片失败，正在重新上传");
            showWaitLoadingDialog("重新上传");
            // A failure resends only the last batch, and only once.
            imageUploadPresenter.upload(uploadPicList,2);
        }else{
            // Reached when the single retry has also failed or there is no batch to resend. The
            // failed pictures stay in the strip but are not submitted.
            ToastUtils.show(mContext, "上传图片失败");
        }

    }

    @Override
    public void commitFeedbackView(String s) {
        dismissDialog();

        // The form is hidden and ll_after is shown in its place.
        mLLConfirmBefor.setVisibility(View.GONE);
        mLLAfter.setVisibility(View.VISIBLE);

    }

    @Override
    public void errorView(String method, int code, String error) {
        dismissDialog();
        // The form keeps what was entered, so the user can press confirm again once the network is
        // back.
        ToastUtils.show(this, "由于网络问题，未成功提交，请检查网络问题后重新提交！");
    }
}
