/*
 * Dialog builders for the SDK. PermissionDialog narrows the return type of its setters so chained
 * calls keep returning it. It stores an outside-touch setting and applies it when create() builds
 * the dialog.
 */
package com.ixlelor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * SDK的通用对话框
 */
public class CommonDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * 权限提示框：可设置点外部是否关闭
     */
    public static class PermissionDialog extends AlertDialog.Builder {
        /**
         * Defaults to true and is read only in create(), so the setter must be called before the
         * dialog is built.
         */
        private boolean canceledOnTouchOutside = true;

        public PermissionDialog(Context context) {
            super(context);
        }

        @Override
        public PermissionDialog setTitle(CharSequence title) {
            // Covariant returns let setCanceledOnTouchOutside be chained after any of these
            // setters.
            super.setTitle(title);
            return this;
        }

        @Override
        public PermissionDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
            super.setOnKeyListener(listener);
            return this;
        }

        @Override
        public PermissionDialog setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public PermissionDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public PermissionDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public PermissionDialog setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        public PermissionDialog setCanceledOnTouchOutside(boolean cancel) {
            // Only records the flag, because AlertDialog.Builder has no setter for it.
            canceledOnTouchOutside = cancel;
            return this;
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            // AlertDialog.Builder.show() goes through create(), so the flag also applies when the
            // dialog is shown straight from the builder.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
