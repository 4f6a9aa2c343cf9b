/*
 * Wraps a layout with two buttons: inflate builds it from the twoButton layout, and bind finds
 * both buttons by id and fails with a NullPointerException naming the first one missing.
 */
package app.resources.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TwoButtonBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public TwoButtonBinding(LinearLayout root, MaterialButton firstButton, MaterialButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * firstButton is looked up first, so with neither button present the message names the
     * firstButton id.
     */
    public static TwoButtonBinding bind(View root) {
        int id = ViewIds.firstButton;
        MaterialButton firstButton = root.findViewById(id);
        if (firstButton == null) {
            throw missingId(root, id);
        }

        id = ViewIds.secondButton;
        MaterialButton secondButton = root.findViewById(id);
        if (secondButton == null) {
            throw missingId(root, id);
        }

        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new TwoButtonBinding((LinearLayout) root, firstButton, secondButton);
    }

    public static TwoButtonBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attachment, leaving the root detached for the caller to add.
        return inflate(inflater, null, false);
    }

    public static TwoButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent even when not attaching; attachToParent true also needs
        // parent non-null.
        View root = inflater.inflate(LayoutIds.twoButton, parent, false);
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
