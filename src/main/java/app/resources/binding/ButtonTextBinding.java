/*
 * Wraps one layout of a button and two texts: inflate builds the view tree, bind looks up each
 * required child by id and fails fast if one is absent, and the object then hands out the root and
 * children as final fields.
 */
package app.resources.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ButtonTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton submitButton;
    public final TextView titleText;
    public final TextView subtitleText;

    public ButtonTextBinding(LinearLayout root, MaterialButton submitButton, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Checks children in order and stops at the first missing one; with both texts absent, only
     * titleText's id is reported.
     */
    public static ButtonTextBinding bind(View root) {
        // The field submitButton is filled from the primaryButton id.
        int id = ViewIds.primaryButton;
        MaterialButton submitButton = root.findViewById(id);
        if (submitButton == null) {
            throw missingId(root, id);
        }

        id = ViewIds.titleText;
        TextView titleText = root.findViewById(id);
        if (titleText == null) {
            throw missingId(root, id);
        }

        id = ViewIds.subtitleText;
        TextView subtitleText = root.findViewById(id);
        if (subtitleText == null) {
            throw missingId(root, id);
        }

        // The root itself must be a LinearLayout, or this cast throws ClassCastException.
        return new ButtonTextBinding((LinearLayout) root, submitButton, titleText, subtitleText);
    }

    public static ButtonTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching happens below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.buttonText, parent, false);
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
