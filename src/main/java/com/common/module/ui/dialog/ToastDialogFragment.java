/*
 * Shows a one-button message dialog. A factory stores the message and an optional button caption
 * in the fragment arguments. onCreateView strips the window title and background, and
 * onViewCreated copies the arguments into the inflated views. A click on the confirm button
 * notifies the registered listener and then closes the dialog.
 */
package com.common.module.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.common.module.R;

public class ToastDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView mConfirmBtn;
    private TextView mDialogContentTv;
    private OnDialogBtnClickListener mOnDialogBtnClickListener;
    private TextView dialog_title_tv;

    /**
     * Only the message is stored, so the button keeps the caption from the layout because
     * onViewCreated finds no DATA2 value.
     */
    public static ToastDialogFragment newInstance(String content) {
        ToastDialogFragment toastDialogFragment = new ToastDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", content);
        toastDialogFragment.setArguments(bundle);
        return toastDialogFragment;
    }

    public static ToastDialogFragment newInstance(String content, String confirmBtnTitle) {
        ToastDialogFragment toastDialogFragment = new ToastDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", content);
        bundle.putString("DATA2", confirmBtnTitle);
        toastDialogFragment.setArguments(bundle);
        return toastDialogFragment;
    }

    /**
     * Removes the title bar before the content view exists, which the window requires, and gives
     * the window a fully transparent color so only the inflated layout is visible.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return inflater.inflate(R.layout.fragment_dialog_toast, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialog_title_tv = view.findViewById(R.id.dialog_title_tv);
        mDialogContentTv = view.findViewById(R.id.dialog_content_tv);
        mConfirmBtn = view.findViewById(R.id.dialog_confirm_btn);
        Bundle data = getArguments();
        if (null != data) {
            final String content = data.getString("DATA");
            mDialogContentTv.setText(content);
            final String confirmBtnTitle = data.getString("DATA2");
            // A null or empty caption leaves the layout's text; for example newInstance("Saved",
            // "") shows Saved with the default button label.
            if (!TextUtils.isEmpty(confirmBtnTitle)) {
                mConfirmBtn.setText(confirmBtnTitle);
            }
        }
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_confirm_btn) {
            if (mOnDialogBtnClickListener != null) {
                mOnDialogBtnClickListener.onConfirmClick();
            }
            // The listener runs first and then the dialog closes; the state-loss variant avoids an
            // exception when the host has already saved its state.
            dismissAllowingStateLoss();
        }
    }

    /**
     * The listener is kept only in this field, not in the arguments, so a fragment rebuilt by the
     * system has none until it is set again; onClick skips the callback when it is null.
     */
    public void setOnDialogBtnClickListener(OnDialogBtnClickListener onDialogBtnClickListener) {
        this.mOnDialogBtnClickListener = onDialogBtnClickListener;
    }

    public interface OnDialogBtnClickListener {
        void onConfirmClick();
    }
}
