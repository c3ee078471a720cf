/*
 * Privacy-policy consent dialog that the user can close only through its buttons. Tapping the
 * checkbox image or its title toggles a local accept flag and swaps the image. Confirm passes that
 * flag to the registered listener and then dismisses; the privacy row only notifies the listener;
 * cancel dismisses with no callback. The listener is optional and is set through
 * setOnDialogBtnClickListener, and each callback is skipped while it is null.
 */
package com.common.module.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.common.module.R;

public class PrivacyPolicyDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView dialog_title_tv;
    private LinearLayout ll_privacy;
    private TextView tv_privacyPolicy_title,mCancelBtn,mConfirmBtn,mDialogContentTv;
    private ImageView iv_privacyPolicy;
    private OnDialogBtnClickListener mOnDialogBtnClickListener;
    /**
     * Starts unchecked and is flipped only by taps on the checkbox image or its title.
     */
    private boolean isAcceptPrivacyPolicy = false;

    /**
     * The arguments bundle is empty; this dialog reads no arguments.
     */
    public static PrivacyPolicyDialogFragment newInstance() {
        PrivacyPolicyDialogFragment fragment = new PrivacyPolicyDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //除去title栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps and back presses are both disabled, so the buttons are the only way to
        // close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getDialog().getWindow();
        //透明背景
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.fragment_dialog_prvacy_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialog_title_tv = view.findViewById(R.id.dialog_title_tv);
        mDialogContentTv = view.findViewById(R.id.dialog_content_tv);
        ll_privacy = view.findViewById(R.id.ll_privacy);
        tv_privacyPolicy_title = view.findViewById(R.id.tv_privacyPolicy_title);
        iv_privacyPolicy = view.findViewById(R.id.iv_privacyPolicy);
        tv_privacyPolicy_title.setOnClickListener(this);
        iv_privacyPolicy.setOnClickListener(this);
        mCancelBtn = view.findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = view.findViewById(R.id.dialog_confirm_btn);
        ll_privacy.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_privacy:
                if(mOnDialogBtnClickListener != null){
                    mOnDialogBtnClickListener.onPrivacyClick();
                }
                break;
            case R.id.dialog_cancel_btn:
                // Cancel dismisses without calling the listener, so the caller gets no signal for
                // a declined dialog.
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_confirm_btn:
                // onConfirmClick receives the checkbox state.
                if(mOnDialogBtnClickListener != null){
                    // The flag is passed even when false, so the listener decides what an
                    // unchecked confirm means. The dialog is dismissed either way.
                    mOnDialogBtnClickListener.onConfirmClick(isAcceptPrivacyPolicy);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.iv_privacyPolicy:
            case R.id.tv_privacyPolicy_title:
                // The image is chosen for the state being switched to before the flag flips. From
                // false, the "on" box is shown and the flag becomes true.
                if(!isAcceptPrivacyPolicy){
                    iv_privacyPolicy.setImageResource(R.mipmap.curve_select_box_on);
                }else{
                    iv_privacyPolicy.setImageResource(R.mipmap.curve_select_box_nomal);
                }
                isAcceptPrivacyPolicy = !isAcceptPrivacyPolicy;
                break;
            default:
                break;
        }
    }


    /*---------------------------对外提供方法区域（公共方法）---------------------------------*/
    /**
     * 设置Dialog中按钮点击事件
     **/
    public void setOnDialogBtnClickListener(OnDialogBtnClickListener onDialogBtnClickListener) {
        mOnDialogBtnClickListener = onDialogBtnClickListener;
    }

    /**
     * onConfirmClick receives the checkbox state; onPrivacyClick fires when the privacy row is
     * tapped, and the dialog stays open.
     */
    public interface OnDialogBtnClickListener {
        void onConfirmClick(boolean isAccept);
        void onPrivacyClick();
    }
}
