/*
 * Binds the LayoutIds.recycler layout, a LinearLayout root holding a Button and a RecyclerView,
 * and exposes both through final fields. inflate creates the tree and passes it to bind. bind
 * requires both children and throws a NullPointerException naming the first one it cannot find.
 */
package app.resources.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class RecyclerBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final Button button;

    public final RecyclerView recycler;

    public RecyclerBinding(
            LinearLayout rootLayout,
            Button button,
            RecyclerView recycler) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated detached, and addView attaches it only when asked; in that case
        // parent must be non-null.
        View root = inflater.inflate(LayoutIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerBinding bind(View rootView) {
        int id;
        // If the button is missing, id is still ViewIds.recyclerButton at the break. The
        // RecyclerView lookup is then skipped and the message names the button.
        missingId: {
            id = ViewIds.recyclerButton;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            return new RecyclerBinding((LinearLayout) rootView, button, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
