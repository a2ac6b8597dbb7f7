package com.xc.app.activity.components.xcDialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 提示对话框, 同一时间只显示一个
 */
public enum XcDialog {
    INSTANCE;

    private AlertDialog dialog;

    public void showDialog(Activity activity, XcDialogConfig config) {
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(config.getTitle())
                .setMessage(config.getContent())
                .setPositiveButton(config.getConfirm(), null)
                .setNegativeButton(config.getCancel(), null)
                .setCancelable(false)
                .show();
        // 按钮点击交给配置的事件, 由其决定何时关闭
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(config.getOnConfirm());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(config.getOnCancel());
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
