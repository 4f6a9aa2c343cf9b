/*
 * Builds a holder for the dialog's content text and two buttons, from either a fresh inflation or
 * an existing view. bind walks the ids inside a labeled block. A missing view breaks out of the
 * block to one shared throw instead of the return, and a complete set returns a new binding.
 */
package app.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.qualeza.fast.R;

/**
 * View binding for the leave-payment confirmation dialog (order_dialog_confirm).
 */
public final class ConfirmBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView contentText;

    public final MaterialButton negativeButton;

    public final MaterialButton cancelButton;

    private ConfirmBinding(LinearLayout root, TextView contentText, MaterialButton negativeButton, MaterialButton cancelButton) {
        this.root = root;
        this.contentText = contentText;
        this.negativeButton = negativeButton;
        this.cancelButton = cancelButton;
    }

    public static ConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView lets bind receive the layout root
     * itself. attachToParent true therefore requires a non-null parent.
     */
    public static ConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.order_dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks the views up in order; the first one missing is named in the exception.
     */
    public static ConfirmBinding bind(View view) {
        // id is reassigned before every lookup, so after a break it still holds the id just tried.
        // For example, with contentText present and negativeButton absent, the message ends in the
        // form package:id/negativeButton, and cancelButton is never looked up.
        int id;
        missingId: {
            id = R.id.contentText;
            TextView contentText = view.findViewById(id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.negativeButton;
            MaterialButton negativeButton = view.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            MaterialButton cancelButton = view.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }
            return new ConfirmBinding((LinearLayout) view, contentText, negativeButton, cancelButton);
        }
        // getResourceName throws Resources.NotFoundException instead if the id has no name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
