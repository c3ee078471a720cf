/*
 * Dialog fragment that shows a probable cause and a solution, with confirm and cancel buttons that
 * both only dismiss it. newInstance stores the two strings as arguments under "DATA" and "DATA2",
 * and onViewCreated reads them back into the text views.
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

public class FaultSolutionDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView tv_probableCause;
    private TextView dialog_confirm_btn;
    private TextView dialog_cancel_btn;
    private TextView tv_solution;

    private String probableCause;
    private String solution;

    public static FaultSolutionDialogFragment newInstance(String mProbableCause,String mSolution) {
        FaultSolutionDialogFragment fragment = new FaultSolutionDialogFragment();
        Bundle args = new Bundle();
        args.putString("DATA", mProbableCause);
        args.putString("DATA2", mSolution);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //除去title栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is null-checked because getWindow can return null; the transparent drawable
        // removes the default dialog frame so only the inflated layout is drawn.
        Window window = getDialog().getWindow();
        //透明背景
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.fragment_fault_solution_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        // With no arguments both strings stay null, and the check below leaves the layout's
        // default texts in place.
        if (bundle != null) {
            probableCause = bundle.getString("DATA");
            solution = bundle.getString("DATA2");
        }
        tv_probableCause = view.findViewById(R.id.tv_probableCause);
        tv_solution = view.findViewById(R.id.tv_solution);
        dialog_confirm_btn = view.findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = view.findViewById(R.id.dialog_cancel_btn);
        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);
        // The solution is written only when the cause is non-empty. For example, cause "" with
        // solution "Restart" leaves both text views at their layout defaults.
        if (!TextUtils.isEmpty(probableCause)) {
            tv_probableCause.setText(probableCause);
            tv_solution.setText(solution);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons share one path; neither reports back to the caller, they only close the
            // dialog.
            case R.id.dialog_confirm_btn:
            case R.id.dialog_cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }
}
