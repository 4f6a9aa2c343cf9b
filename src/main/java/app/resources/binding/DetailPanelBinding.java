/*
 * Wraps a panel layout holding a frame container, two buttons, one text input and three texts.
 * bind looks up the seven children by id in field order and throws a NullPointerException naming
 * the first missing resource; inflate builds the tree from the detailPanel layout, optionally adds
 * it to a parent, and then binds it.
 */
package app.resources.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class DetailPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout container;
    public final Button mBtnWithdraw;
    public final Button secondButton;
    public final EditText mEditAmount;
    public final TextView mTextAliPay;
    public final TextView descriptionText;
    public final TextView footerText;

    public DetailPanelBinding(LinearLayout root, FrameLayout container, Button mBtnWithdraw, Button secondButton, EditText mEditAmount, TextView mTextAliPay, TextView descriptionText, TextView footerText) {
        this.root = root;
        this.container = container;
        this.mBtnWithdraw = mBtnWithdraw;
        this.secondButton = secondButton;
        this.mEditAmount = mEditAmount;
        this.mTextAliPay = mTextAliPay;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    /**
     * Seven lookups in a fixed order; a root missing the container and every later child reports
     * only the container.
     */
    public static DetailPanelBinding bind(View root) {
        int id = ViewIds.container;
        FrameLayout container = root.findViewById(id);
        if (container == null) {
            throw missingId(root, id);
        }

        // primaryButton becomes mBtnWithdraw and secondaryButton becomes secondButton in this
        // binding.
        id = ViewIds.primaryButton;
        Button mBtnWithdraw = root.findViewById(id);
        if (mBtnWithdraw == null) {
            throw missingId(root, id);
        }

        id = ViewIds.secondaryButton;
        Button secondButton = root.findViewById(id);
        if (secondButton == null) {
            throw missingId(root, id);
        }

        // mEditAmount holds the view found under the nameInput id.
        id = ViewIds.nameInput;
        EditText mEditAmount = root.findViewById(id);
        if (mEditAmount == null) {
            throw missingId(root, id);
        }

        // The title is found under panelTitleText, not mTextAliPay.
        id = ViewIds.panelTitleText;
        TextView mTextAliPay = root.findViewById(id);
        if (mTextAliPay == null) {
            throw missingId(root, id);
        }

        id = ViewIds.descriptionText;
        TextView descriptionText = root.findViewById(id);
        if (descriptionText == null) {
            throw missingId(root, id);
        }

        // footerText is taken from the hintText id.
        id = ViewIds.hintText;
        TextView footerText = root.findViewById(id);
        if (footerText == null) {
            throw missingId(root, id);
        }

        // All seven children exist at this point; the root must also be a LinearLayout or the cast
        // throws.
        return new DetailPanelBinding((LinearLayout) root, container, mBtnWithdraw, secondButton, mEditAmount, mTextAliPay, descriptionText, footerText);
    }

    /**
     * Builds a detached panel: no parent for layout params and nothing is added.
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; the root is added below only when attachToParent is
        // true, which then needs parent non-null.
        View root = inflater.inflate(LayoutIds.detailPanel, parent, false);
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
        // getResourceName turns the integer id into its package:type/name form for the message.
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
