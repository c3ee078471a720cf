/*
 * Loading dialog fragment. newInstance stores the message under "DATA", and onViewCreated shows it
 * in the loading text view.
 */
package com.common.module.ui.dialog;

import android.graphics.Color;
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

public class LoadingDialogFragment extends DialogFragment {
    private TextView mLoadingTv;
    public static LoadingDialogFragment newInstance(String message) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("DATA",message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //除去title栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //透明背景
        if (window != null) {
            // A transparent window background lets the inflated layout draw without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.fragment_loading_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        String message = null;
        if (bundle != null) {
            message = bundle.getString("DATA");
        }
        mLoadingTv = view.findViewById(R.id.loading_tv);
        // A null or empty message keeps the layout's default loading text. For example,
        // newInstance("") shows the default text, while newInstance("Saving") shows "Saving".
        if(!TextUtils.isEmpty(message)){
            mLoadingTv.setText(message);
        }
    }
}
