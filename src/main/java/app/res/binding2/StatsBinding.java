/*
 * Binds a layout whose LinearLayout root holds three FrameLayouts and three TextViews, each
 * required and kept in a final field. The inflate methods inflate the layout and pass its root to
 * bind. bind looks up the three frames first and then the three text views, and stops at the first
 * missing one with an exception naming it. The names pair each frame with a text view by position,
 * but the shown code only stores them and does not tie them together.
 */
package app.res.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res2.IdRes;
import app.res2.LayoutRes;

public final class StatsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    
    public final FrameLayout frameFirst;
    
    public final FrameLayout frameSecond;
    
    public final FrameLayout frameThird;
    
    public final TextView statFirst;
    
    public final TextView statSecond;
    
    public final TextView statThird;

    public StatsBinding(final LinearLayout rootLayout, final FrameLayout frameFirst,
            final FrameLayout frameSecond, final FrameLayout frameThird,
            final TextView statFirst, final TextView statSecond, final TextView statThird) {
        this.rootLayout = rootLayout;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.statFirst = statFirst;
        this.statSecond = statSecond;
        this.statThird = statThird;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static StatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. In every case it is passed to the
     * inflater only for layout params, never for attaching.
     */
    public static StatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatsBinding bind(View view) {
        // The six lookups run in a fixed order. Example: with all three frames present and
        // statFirst missing, the loop of checks ends at statFirst, id still equals
        // IdRes.statFirst, and the exception reports that name.
        int id = IdRes.frameFirst;
        FrameLayout frameFirst = view.findViewById(id);
        if (frameFirst != null) {
            id = IdRes.frameSecond;
            FrameLayout frameSecond = view.findViewById(id);
            if (frameSecond != null) {
                id = IdRes.frameThird;
                FrameLayout frameThird = view.findViewById(id);
                if (frameThird != null) {
                    id = IdRes.statFirst;
                    TextView statFirst = view.findViewById(id);
                    if (statFirst != null) {
                        id = IdRes.statSecond;
                        TextView statSecond = view.findViewById(id);
                        if (statSecond != null) {
                            id = IdRes.statThird;
                            TextView statThird = view.findViewById(id);
                            if (statThird != null) {
                                // Reached only when all six views were found. The cast requires
                                // the root to be a LinearLayout and throws ClassCastException
                                // otherwise.
                                return new StatsBinding((LinearLayout) view, frameFirst, frameSecond, frameThird, statFirst, statSecond, statThird);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
