package com.ixlelor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * SDK 的对话框
 */
public class CommonDialog {
    /**
     * 标题、内容与按钮的提示框
     */
    public static class PermissionDialog {
        private final AlertDialog.Builder builder;

        public PermissionDialog(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public PermissionDialog setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public PermissionDialog setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public PermissionDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public PermissionDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public PermissionDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
            builder.setOnKeyListener(listener);
            return this;
        }

        public PermissionDialog setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog create() {
            return builder.create();
        }
    }
}
