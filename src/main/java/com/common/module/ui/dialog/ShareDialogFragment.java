/*
 * Bottom-sheet share dialog that slides up when its view is created and offers several share
 * targets. Most targets send the content text, a space and the link, then slide the sheet down and
 * dismiss it when the animation ends. setData must be called before the view is created, because
 * onCreateView uses commission_price to choose between the goods-share header with the price and
 * the plain app title. The Weibo target first requests external storage write permission through
 * PermissionHelper. If granted at once it shares immediately; otherwise requestPermissionSuccess
 * finishes the share, using mPlatformName to know which target asked.
 */
package com.common.module.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.common.module.R;
import com.common.module.ui.base.manager.PermissionHelper;
import com.common.module.utils.AnimationUtils;
import com.common.module.utils.KeyBoardUtil;
import com.common.module.utils.ShareUtils;
import com.common.module.utils.ToastUtils;

/**
 * @Title: ShareDialogFragment
 * @Description: 分享Dialog
 */
public class ShareDialogFragment extends BottomDialogFragment implements View.OnClickListener, PermissionHelper.OnRequestPermissionCallBack {

    private LinearLayout ll_wechat, ll_wechat_friend, ll_qq, ll_sina, ll_email, ll_link, ll_message;
    private ImageView iv_close;
    private LinearLayout ll_share_good;
    private TextView share_title;
    private TextView share_content;
    private TextView share_app_title;

    private Context mContext;
    View rootView;

    private PermissionHelper mPermissionHelper;//权限帮助类
    private String mImagePath;//需要分享的海报图片的路径
    private String commission_price;//佣金价格
    private String mContent;//需要分享到文本
    private String mPlatformName;//需要分享到第三方平台的名称
    private String shareLink;//分享海报  -链接地址
    private String title;

    /**
     * This only stores values and touches no views, so a call made after onCreateView does not
     * change the header that is already shown.
     */
    public void setData(String commission_price,String mImagePath,String title,String mContent,String shareLink){
        this.commission_price = commission_price;
        this.mImagePath = mImagePath;
        this.mContent = mContent;
        this.title = title;
        this.shareLink = shareLink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The helper is built with this fragment, which implements its callback interface;
        // onDestroy removes that callback and drops the helper.
        mPermissionHelper = new PermissionHelper(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        share_title = rootView.findViewById(R.id.share_title);
        share_content = rootView.findViewById(R.id.share_content);
        ll_share_good = rootView.findViewById(R.id.ll_share_good);
        share_app_title = rootView.findViewById(R.id.share_app_title);

        //微信
        ll_wechat = rootView.findViewById(R.id.ll_wechat);
        ll_wechat_friend = rootView.findViewById(R.id.ll_wechat_friend);

        //qq
        ll_qq = rootView.findViewById(R.id.ll_qq);

        //微博
        ll_sina = rootView.findViewById(R.id.ll_sina);

        //邮件
        ll_email = rootView.findViewById(R.id.ll_email);

        //链接
        ll_link = rootView.findViewById(R.id.ll_link);

        //短信
        ll_message = rootView.findViewById(R.id.ll_message);
        iv_close = rootView.findViewById(R.id.iv_close);
        ll_wechat.setOnClickListener(this);
        ll_wechat_friend.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_sina.setOnClickListener(this);
        ll_email.setOnClickListener(this);
        ll_link.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // A non-empty price shows the goods header. For example, "12" fills
        // share_good_content_tip0 with "12" and inserts "12" in orange between tip1 and tip2; an
        // empty or null price shows only the app title.
        if (!TextUtils.isEmpty(commission_price)) {
            ll_share_good.setVisibility(View.VISIBLE);
            share_app_title.setVisibility(View.GONE);
            share_title.setText(mContext.getResources().getString(R.string.share_good_content_tip0, "" + commission_price));
            // Html.fromHtml turns the font tag into a colored span, so only the price is colored.
            share_content.setText(Html.fromHtml(mContext.getResources().getString(R.string.share_good_content_tip1) + "<font color=\"#ff4a00\">" + commission_price + "</font>" + mContext.getResources().getString(R.string.share_good_content_tip2)));
        } else {
            ll_share_good.setVisibility(View.GONE);
            share_app_title.setVisibility(View.VISIBLE);
        }
        // The entry animation runs on the root view, and dialogSlideToDown plays the matching exit
        // before dismissal.
        AnimationUtils.slideToUp(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = getActivity();
        // Clicks are ignored once the host activity is gone or finishing, because every branch
        // below needs a live context.
        if(activity == null || activity.isFinishing()){
            return;
        }

        switch (view.getId()) {
            case R.id.iv_close:
                dialogSlideToDown();
                break;
            case R.id.ll_email://邮箱
                // Java string concatenation turns a null mContent or shareLink into the text
                // "null"; with "Hi" and "x.com" the shared text is "Hi x.com".
                ShareUtils.shareByEmail(mContext, mContent+" " +shareLink);
                dialogSlideToDown();
                break;
            case R.id.ll_link://链接
                KeyBoardUtil.setClipboardText(mContext, mContent+" " +shareLink);
                ToastUtils.show(mContext, mContext.getResources().getString(R.string.share_copy_success));
                dialogSlideToDown();
                break;
            case R.id.ll_qq://qq
                ShareUtils.shareByQQ(mContext, null, mContent+" " +shareLink);
                dialogSlideToDown();
                break;
            case R.id.ll_sina://微博
                // Recorded before the request so that requestPermissionSuccess can tell which
                // target it is finishing.
                mPlatformName = "微博";
                // A true result is taken to mean the permission is already held, so the share runs
                // now. Otherwise the dialog stays open until a result arrives for request code
                // 103.
                if (mPermissionHelper.requestPermissions(this, 103, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ShareUtils.shareBySina(mContext, mImagePath, mContent+" " +shareLink);
                    dialogSlideToDown();
                }
                break;
            case R.id.ll_message://短信
                // "smsto:" with no number leaves the recipient to the SMS app; the text travels in
                // the "sms_body" extra.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", mContent+" " +shareLink));
                dialogSlideToDown();
                break;
            case R.id.ll_wechat://微信
                dialogSlideToDown();
                break;
            case R.id.ll_wechat_friend://朋友圈
                dialogSlideToDown();
                break;
            default:
                break;
        }
    }

    /**
     * Dismissal waits for the slide-down to finish so the animation is visible. It uses
     * dismissAllowingStateLoss so it still works if state was saved during the animation.
     */
    private void dialogSlideToDown() {
        AnimationUtils.slideToDown(rootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionHelper != null) {
            // The result is forwarded to the helper that issued the request.
            mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void requestPermissionSuccess(int requestCode, String... permission) {
        // Only the Weibo target records a platform name before asking for permission, so this
        // check limits the follow-up to that share.
        if ("微博".equals(mPlatformName)) {
            ShareUtils.shareBySina(mContext, mImagePath, mContent+" " +shareLink);
            dialogSlideToDown();
        }
    }

    @Override
    public void requestPermissionFail(int requestCode, String... permission) {
        // On denial a toast explains the need for storage access, and the dialog stays open so the
        // user can pick another target.
        ToastUtils.show(mContext, R.string.share_need_read_sdcard);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPermissionHelper != null) {
            // The callback is removed so the helper no longer holds this destroyed fragment.
            mPermissionHelper.removeCallback();
            mPermissionHelper = null;
        }
    }
}
