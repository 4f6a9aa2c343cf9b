/*
 * Wraps a code entry layout with a code field, a resend button, a send-code view and a timer text.
 * bind resolves each child by id from an inflated or existing root and throws on the first one
 * missing; inflate produces the root from the codeInput layout and then calls bind.
 */
package app.resources.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.fast.module_res.widget.CodeEditText;
import com.qualeza.fast.module_res.widget.SendCodeView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CodeInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final CodeEditText codeInput;
    public final ImageButton resendButton;
    public final SendCodeView sendCodeView;
    public final TextView timerText;

    public CodeInputBinding(LinearLayout root, CodeEditText codeInput, ImageButton resendButton, SendCodeView sendCodeView, TextView timerText) {
        this.root = root;
        this.codeInput = codeInput;
        this.resendButton = resendButton;
        this.sendCodeView = sendCodeView;
        this.timerText = timerText;
    }

    /**
     * Stops at the first absent child, so a root missing both the resend button and the timer
     * reports the resend button's id.
     */
    public static CodeInputBinding bind(View root) {
        int id = ViewIds.codeEditText;
        CodeEditText codeInput = root.findViewById(id);
        if (codeInput == null) {
            throw missingId(root, id);
        }

        id = ViewIds.resendButton;
        ImageButton resendButton = root.findViewById(id);
        if (resendButton == null) {
            throw missingId(root, id);
        }

        id = ViewIds.sendCodeView;
        SendCodeView sendCodeView = root.findViewById(id);
        if (sendCodeView == null) {
            throw missingId(root, id);
        }

        // timerText is resolved from the hintText id, the same id other bindings here use for
        // their hint and footer texts.
        id = ViewIds.hintText;
        TextView timerText = root.findViewById(id);
        if (timerText == null) {
            throw missingId(root, id);
        }

        // The root must be a LinearLayout for this cast to succeed.
        return new CodeInputBinding((LinearLayout) root, codeInput, resendButton, sendCodeView, timerText);
    }

    public static CodeInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, since parent is dereferenced
        // only there.
        View root = inflater.inflate(LayoutIds.codeInput, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
