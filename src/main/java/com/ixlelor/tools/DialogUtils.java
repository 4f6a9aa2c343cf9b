/*
 * Small toast and list-dialog helpers. The list helpers chain, with showItemsDialog calling
 * createListDialog, which calls showListDialog. None of them calls show(), so the caller must
 * display the result.
 */
package com.ixlelor.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * SDK的提示与列表对话框
 */
public class DialogUtils {

    public static void showToast(Context context, String msg, int duration) {
        // A null context or an empty message is silently ignored, so callers need not check first.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * 列表对话框的Builder，调用方可继续加按钮
     */
    public static AlertDialog.Builder showListDialog(Activity activity, String title, String[] items,
                                                     DialogInterface.OnClickListener listener,
                                                     DialogInterface.OnCancelListener cancelListener) {
        // Returns the builder without showing it, so the caller can add buttons and must call
        // create() or show() itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, listener);
        // Skipped when null, so the builder keeps its default cancel behaviour.
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        return builder;
    }

    public static AlertDialog createListDialog(Activity activity, String title, String[] items,
                                               DialogInterface.OnClickListener listener,
                                               DialogInterface.OnCancelListener cancelListener) {
        // The dialog can be dismissed with back and is created but not shown; the caller must call
        // show().
        return showListDialog(activity, title, items, listener, cancelListener).setCancelable(true).create();
    }

    public static AlertDialog showItemsDialog(Activity activity, String title, String[] items,
                                              DialogInterface.OnClickListener listener,
                                              DialogInterface.OnCancelListener cancelListener) {
        // Returns the same unshown dialog as createListDialog.
        return createListDialog(activity, title, items, listener, cancelListener);
    }
}
