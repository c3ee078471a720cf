/*
 * Shows a non-cancelable update prompt with version, size and release notes taken from the
 * fragment arguments. newInstance packs the three strings, and onCreateView prepares a bare
 * transparent window and blocks back-press and outside-touch dismissal. onViewCreated formats the
 * strings into the views and routes four clickable views to this class, and onClick maps them onto
 * the listener's two callbacks.
 */
package com.common.module.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.common.module.R;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    private Button mUpdateBtn;
    private ImageView mCloseIv;
    private TextView mVersionTv;
    private TextView mSizeTv;
    private TextView mContentTv;
    /**
     * Receives both confirm and cancel events; when it is null, clicks do nothing and the
     * non-cancelable dialog stays on screen.
     */
    private com.common.module.ui.dialog.UpdateDialogFragment.OnDialogBtnClickListener mOnDialogBtnClickListener;

    public static com.common.module.ui.dialog.UpdateDialogFragment newInstance(String versionName, String size,String content) {
        com.common.module.ui.dialog.UpdateDialogFragment updateDialogFragment = new com.common.module.ui.dialog.UpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("versionName", versionName);
        bundle.putString("size", size);
        bundle.putString("content", content);
        updateDialogFragment.setArguments(bundle);
        return updateDialogFragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // With cancelation off, the user cannot close the dialog by back press or by touching
        // outside, so it closes only when code dismisses it.
        setCancelable(false);
        return inflater.inflate(R.layout.fragment_dialog_update, container, false);
    }

    /**
     * A second confirm and cancel pair, wired alongside the update button and close icon, so the
     * layout must contain all four clickable views.
     */
    private TextView dialog_confirm_btn;
    private TextView dialog_cancel_btn;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVersionTv = view.findViewById(R.id.update_version_tv);
        mSizeTv = view.findViewById(R.id.update_size_tv);
        mContentTv = view.findViewById(R.id.update_content_tv);

        mUpdateBtn = view.findViewById(R.id.update_btn);
        mCloseIv = view.findViewById(R.id.update_close_iv);

        dialog_confirm_btn = view.findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = view.findViewById(R.id.dialog_cancel_btn);

        Bundle data = getArguments();
        // Without arguments the text views keep their layout text, but the clicks below are still
        // wired.
        if (null != data) {
            final String versionName = data.getString("versionName");
            final String size = data.getString("size");
            final String content = data.getString("content");
            mContentTv.setText(content);
            // Size and version are inserted into format strings from resources rather than shown
            // raw.
            mSizeTv.setText(getString(R.string.update_size,size));
            mVersionTv.setText(getString(R.string.update_version,versionName));
        }
        mUpdateBtn.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);

        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);
    }

    // The dialog stays open; dismissing is left to the listener.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The update button and the confirm button share one path, as do the close icon and
            // the cancel button; ids outside these four are ignored.
            case R.id.update_btn:
            case R.id.dialog_confirm_btn:
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onConfirmClick();
                }
                break;
            case R.id.update_close_iv:
            case R.id.dialog_cancel_btn:
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onCancelClick();
                }
                break;
        }
    }

    public void setOnDialogBtnClickListener(com.common.module.ui.dialog.UpdateDialogFragment.OnDialogBtnClickListener onDialogBtnClickListener) {
        this.mOnDialogBtnClickListener = onDialogBtnClickListener;
    }

    public interface OnDialogBtnClickListener {
        void onConfirmClick();
        void onCancelClick();
    }
}
