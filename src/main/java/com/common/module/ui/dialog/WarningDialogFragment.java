/*
 * Shows a two-button confirmation dialog with a title and message. Either factory stores its
 * strings in the fragment arguments. onViewCreated writes the title and message, replaces each
 * button caption only when a non-empty one was given, and wires both buttons. Whichever button is
 * pressed, onClick calls the matching listener method and then dismisses the dialog.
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

public class WarningDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private TextView mDialogContentTv;
    private OnDialogBtnClickListener mOnDialogBtnClickListener;
    private TextView dialog_title_tv;

    /**
     * Stores no captions, so both buttons keep the texts from the layout.
     */
    public static WarningDialogFragment newInstance(String title, String content) {
        WarningDialogFragment warningDialogFragment = new WarningDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_title", title);
        bundle.putString("DATA", content);
        warningDialogFragment.setArguments(bundle);
        return warningDialogFragment;
    }

    /**
     * Caption order is cancel then confirm, saved under DATA2 and DATA3; swapping them here would
     * swap the labels on screen.
     */
    public static WarningDialogFragment newInstance(String title, String content, String cancelBtnTitle, String confirmBtnTitle) {
        WarningDialogFragment warningDialogFragment = new WarningDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_title", title);
        bundle.putString("DATA", content);
        bundle.putString("DATA2", cancelBtnTitle);
        bundle.putString("DATA3", confirmBtnTitle);
        warningDialogFragment.setArguments(bundle);
        return warningDialogFragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be dropped before content is set, and the transparent color lets
        // only the inflated layout be drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return inflater.inflate(R.layout.fragment_dialog_warning, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialog_title_tv = view.findViewById(R.id.dialog_title_tv);
        mDialogContentTv = view.findViewById(R.id.dialog_content_tv);
        mCancelBtn = view.findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = view.findViewById(R.id.dialog_confirm_btn);
        Bundle data = getArguments();
        if (null != data) {
            final String title = data.getString("data_title");
            final String content = data.getString("DATA");
            // Title and message are written as given; a null value leaves the view empty rather
            // than showing the layout's text.
            dialog_title_tv.setText(title);
            mDialogContentTv.setText(content);
            final String cancelBtnTitle = data.getString("DATA2");
            final String confirmBtnTitle = data.getString("DATA3");
            // Each caption is checked on its own, so one can be customized while the other keeps
            // its default; for example, cancelBtnTitle "" and confirmBtnTitle "Delete" change only
            // the confirm label.
            if (!TextUtils.isEmpty(cancelBtnTitle)) {
                mCancelBtn.setText(cancelBtnTitle);
            }
            if (!TextUtils.isEmpty(confirmBtnTitle)) {
                mConfirmBtn.setText(confirmBtnTitle);
            }
        }
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel_btn:
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onCancelClick();
                }
                // Both branches call the listener before dismissing, and the state-loss variant
                // keeps the dismissal from throwing if the host's state has already been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_confirm_btn:
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onConfirmClick();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Held only in a field, so it is lost when the system recreates the fragment; both click
     * branches still dismiss when it is null.
     */
    public void setOnDialogBtnClickListener(WarningDialogFragment.OnDialogBtnClickListener onDialogBtnClickListener) {
        this.mOnDialogBtnClickListener = onDialogBtnClickListener;
    }

    public interface OnDialogBtnClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
