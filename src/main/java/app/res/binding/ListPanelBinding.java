/*
 * Binds a layout rooted at a LinearLayout, with two MaterialButtons and a RecyclerView, to final
 * fields. inflate creates the view from LayoutIds.listPanel and hands it to bind. bind checks the
 * add button, the cancel button and the list in that order, and throws naming the first absent
 * one.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.IdRes;
import app.res.LayoutIds;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for the list panel layout.
 */
public final class ListPanelBinding implements ViewBinding {

    public final LinearLayout root;

    public final MaterialButton addButton;

    public final MaterialButton cancelButton;

    /**
     * Filled from IdRes.itemList.
     */
    public final RecyclerView list;

    public ListPanelBinding(LinearLayout root, MaterialButton addButton,
                            MaterialButton cancelButton, RecyclerView list) {
        this.root = root;
        this.addButton = addButton;
        this.cancelButton = cancelButton;
        this.list = list;
    }

    /**
     * A null from any lookup skips the rest and breaks out with id still set to that lookup's id.
     * The root is cast to LinearLayout only on the path where all three are found.
     */
    public static ListPanelBinding bind(View view) {
        int id;
        missingId: {
            id = IdRes.addButton;
            MaterialButton addButton = view.findViewById(id);
            if (addButton != null) {
                id = IdRes.cancelButton;
                MaterialButton cancelButton = view.findViewById(id);
                if (cancelButton != null) {
                    id = IdRes.itemList;
                    RecyclerView list = view.findViewById(id);
                    if (list != null) {
                        return new ListPanelBinding((LinearLayout) view, addButton, cancelButton,
                            list);
                    }
                }
            }
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater never attaches the view. addView does so when asked, and throws
     * NullPointerException if parent is null.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.listPanel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
