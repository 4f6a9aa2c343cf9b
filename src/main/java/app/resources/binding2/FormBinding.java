/*
 * Binds the LayoutIds.form layout, a LinearLayout root holding a button, three edit fields, a
 * SwitchCompat and a text view, and exposes each as a final field. The inflate overloads build the
 * tree and pass its root to bind. bind resolves the children in declaration order and stops at the
 * first missing one with a NullPointerException naming it.
 */
package app.resources.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FormBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final Button button;

    public final EditText editOne;

    public final EditText editTwo;

    public final EditText editThree;

    public final SwitchCompat switchControl;

    public final TextView text;

    public FormBinding(
            LinearLayout rootLayout,
            Button button,
            EditText editOne,
            EditText editTwo,
            EditText editThree,
            SwitchCompat switchControl,
            TextView text) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.editOne = editOne;
        this.editTwo = editTwo;
        this.editThree = editThree;
        this.switchControl = switchControl;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The tree is always inflated detached, and the explicit addView is the only attach. That
        // call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding bind(View rootView) {
        int id;
        // Breaking out of this block skips the constructor call while id still holds the ID whose
        // lookup returned null. For example, it is ViewIds.formSwitch when the switch is missing,
        // and getResourceName turns it into the readable name in the exception.
        missingId: {
            id = ViewIds.formButton;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.formEditOne;
            EditText editOne = rootView.findViewById(id);
            if (editOne == null) {
                break missingId;
            }

            id = ViewIds.formEditTwo;
            EditText editTwo = rootView.findViewById(id);
            if (editTwo == null) {
                break missingId;
            }

            id = ViewIds.formEditThree;
            EditText editThree = rootView.findViewById(id);
            if (editThree == null) {
                break missingId;
            }

            id = ViewIds.formSwitch;
            SwitchCompat switchControl = rootView.findViewById(id);
            if (switchControl == null) {
                break missingId;
            }

            id = ViewIds.formText;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, so bind only
            // accepts trees with that root type.
            return new FormBinding((LinearLayout) rootView, button, editOne, editTwo, editThree,
                    switchControl, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
