/*
 * Wraps a scrolling form layout whose root is a NestedScrollView, holding a submit button, a text
 * input and two icons. bind finds each child by id in field order and throws on the first missing
 * one; inflate creates the tree from the scrollForm layout and hands it to bind.
 */
package app.resources.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ScrollFormBinding implements ViewBinding {
    public final NestedScrollView root;
    public final MaterialButton submitButton;
    public final EditText mEditPhone;
    public final ImageView iconStart;
    public final ImageView iconEnd;

    public ScrollFormBinding(NestedScrollView root, MaterialButton submitButton, EditText mEditPhone, ImageView iconStart, ImageView iconEnd) {
        this.root = root;
        this.submitButton = submitButton;
        this.mEditPhone = mEditPhone;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
    }

    public static ScrollFormBinding bind(View root) {
        int id = ViewIds.submitButton;
        MaterialButton submitButton = root.findViewById(id);
        if (submitButton == null) {
            throw missingId(root, id);
        }

        // mEditPhone is found under the inputText id.
        id = ViewIds.inputText;
        EditText mEditPhone = root.findViewById(id);
        if (mEditPhone == null) {
            throw missingId(root, id);
        }

        id = ViewIds.iconStart;
        ImageView iconStart = root.findViewById(id);
        if (iconStart == null) {
            throw missingId(root, id);
        }

        id = ViewIds.iconEnd;
        ImageView iconEnd = root.findViewById(id);
        if (iconEnd == null) {
            throw missingId(root, id);
        }

        // The root must be a NestedScrollView here, unlike the LinearLayout roots of the other
        // bindings in this package.
        return new ScrollFormBinding((NestedScrollView) root, submitButton, mEditPhone, iconStart, iconEnd);
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; addView below runs only when attachToParent is true
        // and then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows the interface's View return type to NestedScrollView so callers can scroll without a
     * cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
