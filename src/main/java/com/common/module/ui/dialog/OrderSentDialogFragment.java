/*
 * Shows a dialog that cannot be dismissed by the user, with two staff labels and confirm and
 * cancel buttons. newInstance stores a list of regional managers in the arguments under DATA, and
 * onViewCreated reads it back, so the list is restored with the fragment. Tapping either label
 * opens a popup list built fresh for that tap, and choosing an entry writes that manager's name
 * into the tapped label. Confirm and cancel do nothing beyond calling the listener given to
 * setOnDialogBtnClickListener.
 */
package com.common.module.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;
import com.common.module.bean.order.RegionalManagers;
import com.common.module.ui.dialog.adapter.RegionalManagersFilterOptionAdapter;
import com.common.module.ui.dialog.filterdialog.RegionalManagersFilterOption;

import java.util.ArrayList;

/**
 * Handles clicks for all four views itself, telling them apart by view id in onClick.
 */
public class OrderSentDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Kept only in a field, not in the arguments, so an instance the system recreates has no
     * listener until the owner sets it again; while it is null, confirm and cancel do nothing.
     */
    private OnDialogBtnClickListener mOnDialogBtnClickListener;
    /**
     * Null until onViewCreated runs, and stays null if no arguments were set; both labels' popups
     * receive this same list.
     */
    private ArrayList<RegionalManagers> regionalManagers;
    private TextView dialog_confirm_btn, dialog_cancel_btn;
    /**
     * Each label shows the name most recently picked from its own popup, and this fragment stores
     * nothing else about the choice.
     */
    private TextView tv_main_staff, tv_deputy_staff;

    /**
     * Use this factory rather than the constructor so the list travels in the arguments; it
     * requires RegionalManagers to be Parcelable.
     */
    public static OrderSentDialogFragment newInstance(ArrayList<RegionalManagers> regionalManagers) {
        OrderSentDialogFragment orderSentDialogFragment = new OrderSentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA", regionalManagers);
        orderSentDialogFragment.setArguments(bundle);
        return orderSentDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置透明背景
        Window window = getDialog().getWindow();
        // getWindow can return null, so the transparent background is set only when a window
        // exists; it lets the layout's own background show instead of the default dialog frame.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Also stops the back key from dismissing, so the dialog closes only when code calls
        // dismiss.
        setCancelable(false);// 点击外部不消失
        // attachToRoot is false because the dialog framework adds the returned view to its window
        // itself.
        return inflater.inflate(R.layout.fragment_dialog_order_sent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_main_staff = view.findViewById(R.id.tv_main_staff);
        tv_main_staff.setOnClickListener(this);
        tv_deputy_staff = view.findViewById(R.id.tv_deputy_staff);
        tv_deputy_staff.setOnClickListener(this);
        dialog_confirm_btn = view.findViewById(R.id.dialog_confirm_btn);
        dialog_cancel_btn = view.findViewById(R.id.dialog_cancel_btn);
        dialog_confirm_btn.setOnClickListener(this);
        dialog_cancel_btn.setOnClickListener(this);

        // The list is needed only once a label is tapped, which cannot happen before this runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            regionalManagers = bundle.getParcelableArrayList("DATA");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_staff:
            case R.id.tv_deputy_staff:
                // Kept final so the item callback below writes into the label that was tapped,
                // whichever of the two it is.
                final TextView staffLabel = (TextView) v;
                // A new popup and adapter are created on every tap, so no scroll position or
                // selection carries over between openings.
                RegionalManagersFilterOption regionalManagersFilterOption = new RegionalManagersFilterOption(getContext());
                RecyclerView recyclerView = (RecyclerView) regionalManagersFilterOption.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                RegionalManagersFilterOptionAdapter regionalManagersFilterOptionAdapter = new RegionalManagersFilterOptionAdapter(getContext());
                recyclerView.setAdapter(regionalManagersFilterOptionAdapter);
                // Both labels get the same list, so nothing here stops the two from showing the
                // same manager.
                regionalManagersFilterOptionAdapter.setRegionalManagers(regionalManagers);
                regionalManagersFilterOptionAdapter.setOnItemClickListener(new RegionalManagersFilterOptionAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, RegionalManagers item) {
                        // Only the name is kept, as label text; the chosen RegionalManagers object
                        // and its position are not stored in this fragment.
                        staffLabel.setText(item.getName());
                    }
                });
                regionalManagersFilterOption.showPopupWindow(v);
                break;
            case R.id.dialog_confirm_btn:
                // Neither button dismisses the dialog here; because it is not cancelable, the
                // listener or the owner has to call dismiss.
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onConfirmClick();
                }
                break;
            case R.id.dialog_cancel_btn:
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onCancelClick();
                }
                break;
        }
    }

    /**
     * Replaces any listener set before; set it before the user can press a button.
     */
    public void setOnDialogBtnClickListener(OnDialogBtnClickListener listener) {
        this.mOnDialogBtnClickListener = listener;
    }

    /**
     * Both callbacks take no arguments, so the names picked in the labels are not passed to the
     * owner.
     */
    public interface OnDialogBtnClickListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
