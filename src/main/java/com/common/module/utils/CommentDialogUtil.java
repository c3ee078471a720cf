/*
 * Builds dialogs on top of an Activity: a one-button tip alert, a two-button confirm dialog and a
 * camera-or-album picker. The custom dialogs inflate their own layouts, wire each button to a
 * callback on an optional Action, dismiss themselves on any button click or outside touch, and
 * return the shown Dialog so the caller can keep a handle.
 */
package com.common.module.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.common.module.R;

public class CommentDialogUtil {


    /**
     * Title and button text come from string resources; the only button just dismisses, with no
     * callback.
     */
    public static void shouDiaolog(final Activity activity, String content) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(content)
                .setPositiveButton(R.string.ensure, (dialog, which) -> dialog.dismiss())
                .show();
    }


    public static Dialog showDialog(Activity activity, String content, String left, String right, Action action) {
        final Dialog dialog = new Dialog(activity, R.style.commondialog_dimenable);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_comment_dialog, null);
        TextView contentTv = view.findViewById(R.id.view_content_tv);
        TextView leftTv = view.findViewById(R.id.view_left_tv);
        TextView fightTv = view.findViewById(R.id.view_fight_tv);

        contentTv.setText(content);
        leftTv.setText(left);
        fightTv.setText(right);

        // In this dialog the callback runs first and the dialog is dismissed after it returns.
        leftTv.setOnClickListener((v) -> {
            if (action != null) {
                action.left();
            }
            dialog.dismiss();
        });
        fightTv.setOnClickListener((v) -> {
            if (action != null) {
                action.right();
            }
            dialog.dismiss();
        });

        dialog.setContentView(view);
        // Dismissing by an outside touch calls neither left() nor right().
        dialog.setCanceledOnTouchOutside(true); // 点击屏幕外Dialog消失
        dialog.show();
        return dialog;
    }


    public static Dialog picSelect(Activity activity, Action action) {
        final Dialog dialog = new Dialog(activity, R.style.commondialog_dimenable);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_picselect_dialog, null);

        TextView camera = view.findViewById(R.id.camera);
        TextView album = view.findViewById(R.id.album);

        // Here the order is reversed: the picker closes before camera() or album() runs.
        camera.setOnClickListener(v -> {
            dialog.dismiss();
            if (action != null) {
                action.camera();
            }
        });

        album.setOnClickListener(v -> {
            dialog.dismiss();
            if (action != null) {
                action.album();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); // 点击屏幕外Dialog消失

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }


    /**
     * Every method is an empty no-op, so callers subclass it and override only the buttons they
     * care about.
     */
    public static class Action {
        public void close() {
        }

        public void camera() {
        }

        public void album() {

        }

        public void left() {

        }

        public void right() {

        }
    }
}
