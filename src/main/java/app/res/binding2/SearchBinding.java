/*
 * Binds a layout whose LinearLayout root contains one required EditText, found under
 * IdRes.searchInput and kept in mEditText. Both inflate methods end in bind, which throws a
 * NullPointerException naming that ID when the view is absent.
 */
package app.res.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.res2.IdRes;
import app.res2.LayoutRes;

public final class SearchBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    
    public final EditText mEditText;

    public SearchBinding(final LinearLayout rootLayout, final EditText searchText) {
        this.rootLayout = rootLayout;
        this.mEditText = searchText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calls addView on parent only when attachToParent is true, so parent may be null only when
     * that flag is false.
     */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View view) {
        int id = IdRes.searchInput;
        EditText searchText = view.findViewById(id);
        if (searchText != null) {
            // Throws ClassCastException if view is not the LinearLayout root of this layout.
            return new SearchBinding((LinearLayout) view, searchText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
