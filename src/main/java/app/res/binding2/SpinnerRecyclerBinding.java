/*
 * Binds a layout whose LinearLayout root holds an ImageButton, a RecyclerView and an
 * AppCompatSpinner, exposing each as a final field. The inflate methods create the tree and hand
 * it to bind. bind checks the button, then the list, then the spinner, and throws naming the first
 * one missing. The constructor is reached only when all three are present.
 */
package app.res.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res2.IdRes;
import app.res2.LayoutRes;

public final class SpinnerRecyclerBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    
    public final ImageButton addButton;
    
    public final RecyclerView recyclerView;
    
    public final AppCompatSpinner spinner;

    public SpinnerRecyclerBinding(final LinearLayout rootLayout, final ImageButton addButton,
            final RecyclerView recyclerView, final AppCompatSpinner spinner) {
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static SpinnerRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static SpinnerRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.spinnerRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpinnerRecyclerBinding bind(View view) {
        // id tracks the ID of each lookup in turn. Example: if addButton and recyclerView are
        // found but the spinner is not, the message names IdRes.spinner.
        int id = IdRes.addButton;
        ImageButton addButton = view.findViewById(id);
        if (addButton != null) {
            id = IdRes.recyclerView;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView != null) {
                id = IdRes.spinner;
                AppCompatSpinner spinner = view.findViewById(id);
                if (spinner != null) {
                    // The root is cast, not looked up, so the layout's top view must be a
                    // LinearLayout.
                    return new SpinnerRecyclerBinding((LinearLayout) view, addButton, recyclerView, spinner);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
