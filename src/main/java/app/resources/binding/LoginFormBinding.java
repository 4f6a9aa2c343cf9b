/*
 * Wraps a login layout with a submit button and two text inputs: inflate builds it from the
 * loginForm layout, bind resolves each child by id and throws on the first missing one, and the
 * object exposes root and children as final fields.
 */
package app.resources.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class LoginFormBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton submitButton;
    public final EditText mEditAccount;
    public final EditText mEditName;

    public LoginFormBinding(LinearLayout root, MaterialButton submitButton, EditText mEditAccount, EditText mEditName) {
        this.root = root;
        this.submitButton = submitButton;
        this.mEditAccount = mEditAccount;
        this.mEditName = mEditName;
    }

    public static LoginFormBinding bind(View root) {
        // submitButton comes from the loginButton id.
        int id = ViewIds.loginButton;
        MaterialButton submitButton = root.findViewById(id);
        if (submitButton == null) {
            throw missingId(root, id);
        }

        // mEditAccount is read from phoneInput and mEditName from codeInput below.
        id = ViewIds.phoneInput;
        EditText mEditAccount = root.findViewById(id);
        if (mEditAccount == null) {
            throw missingId(root, id);
        }

        id = ViewIds.codeInput;
        EditText mEditName = root.findViewById(id);
        if (mEditName == null) {
            throw missingId(root, id);
        }

        // Only a LinearLayout root passes this cast.
        return new LoginFormBinding((LinearLayout) root, submitButton, mEditAccount, mEditName);
    }

    /**
     * Inflates without a parent, so the root's layout attributes have no container to resolve
     * against.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; with attachToParent true it must be non-null for
        // addView below.
        View root = inflater.inflate(LayoutIds.loginForm, parent, false);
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
