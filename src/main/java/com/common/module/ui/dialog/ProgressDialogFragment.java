/*
 * Dialog fragment showing download progress through a DownloadProgressView, and the back key
 * cannot close it. The maximum is fixed at 100, so callers pass percentages. setProgress does
 * nothing until onViewCreated has found the view, so earlier updates are dropped.
 */
package com.common.module.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.common.module.R;
import com.common.module.widget.DownloadProgressView;

public class ProgressDialogFragment extends DialogFragment {
    private DownloadProgressView mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //除去title栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //透明背景
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key cannot close this dialog, so the caller must dismiss it when the work ends.
        setCancelable(false);
        return inflater.inflate(R.layout.fragment_progress_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar =  view.findViewById(R.id.progress_view);
        // With a maximum of 100, setProgress(45) shows 45 percent.
        mProgressBar.setMax(100);
    }

    public void setProgress(int progress) {
        // Null before onViewCreated runs; updates sent that early are silently ignored.
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }
}
