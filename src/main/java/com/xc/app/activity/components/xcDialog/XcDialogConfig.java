package com.xc.app.activity.components.xcDialog;

import android.view.View;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 对话框配置: 标题、内容、按钮文字与点击事件
 */
@Data
@Accessors(chain = true)
public class XcDialogConfig {

    private String title;

    private String content;

    private String confirm;

    private String cancel;

    private View.OnClickListener onConfirm;

    private View.OnClickListener onCancel;
}
