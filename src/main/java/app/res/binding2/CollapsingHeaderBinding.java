/*
 * Holds typed references to the views of one collapsing-header layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate methods create the view tree and end in
 * bind; callers that already have the inflated tree can call bind directly. bind looks up twenty
 * required child views in a fixed order and stops at the first one it cannot find, throwing with
 * that view's resource name. Only when every lookup succeeds does it call the constructor. The
 * root view is cast rather than looked up, so the layout's top view must be a CoordinatorLayout.
 */
package app.res.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.FlowLayout;
import com.google.android.material.tabs.TabLayout;

import app.res2.IdRes;
import app.res2.LayoutRes;

/**
 * Implementing ViewBinding lets generic code accept any of these bindings and reach the top view
 * through getRoot.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
    /**
     * Top view of the layout: the same object that was passed to bind and that getRoot returns.
     */
    public final CoordinatorLayout rootLayout;
    
    public final CollapsingToolbarLayout collapsingToolbar;
    
    /**
     * This FlowLayout is the class from the Material library's internal package, not a view
     * defined in this app.
     */
    public final FlowLayout mFlowLayout;
    
    public final ImageView imageFirst;
    
    /**
     * Set from the constructor's imageSecond parameter, which bind finds under IdRes.imageSecond,
     * so the field name and the ID name differ.
     */
    public final ImageView mImageLeka;
    
    /**
     * Set from the constructor's imageThird parameter, found under IdRes.imageThird.
     */
    public final ImageView mImageBorrow;
    
    public final ImageButton menuButton;
    
    /**
     * Set from the constructor's contentLayout parameter, found under IdRes.contentLayout.
     */
    public final LinearLayout mLayoutBorrow;
    
    public final FrameLayout frameContainer;
    
    public final TabLayout tabLayout;
    
    public final TextView textFirst;
    
    public final TextView textSecond;
    
    public final TextView textThird;
    
    public final TextView textFourth;
    
    public final TextView textFifth;
    
    /**
     * Set from the constructor's textSixth parameter, found under IdRes.textSixth.
     */
    public final TextView mTextMsgCount;
    
    /**
     * Set from the constructor's textSeventh parameter, found under IdRes.textSeventh.
     */
    public final TextView mTextName;
    
    public final TextView textEighth;
    
    public final TextView textNinth;
    
    public final TextView textTenth;
    
    public final TextView textEleventh;

    /**
     * Stores each argument as given, with no null checks; bind is the path that guarantees every
     * view is present. Arguments are matched by position, and eleven of them are TextViews, so
     * swapping two in the call from bind would still compile but would put a view in the wrong
     * field.
     */
    public CollapsingHeaderBinding(final CoordinatorLayout rootLayout,
            final CollapsingToolbarLayout collapsingToolbar, final FlowLayout flowLayout,
            final ImageView imageFirst, final ImageView imageSecond, final ImageView imageThird,
            final ImageButton menuButton, final LinearLayout contentLayout,
            final FrameLayout frameContainer, final TabLayout tabLayout, final TextView textFirst,
            final TextView textSecond, final TextView textThird, final TextView textFourth,
            final TextView textFifth, final TextView textSixth, final TextView textSeventh,
            final TextView textEighth, final TextView textNinth, final TextView textTenth,
            final TextView textEleventh) {
        this.rootLayout = rootLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.mFlowLayout = flowLayout;
        this.imageFirst = imageFirst;
        this.mImageLeka = imageSecond;
        this.mImageBorrow = imageThird;
        this.menuButton = menuButton;
        this.mLayoutBorrow = contentLayout;
        this.frameContainer = frameContainer;
        this.tabLayout = tabLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.mTextMsgCount = textSixth;
        this.mTextName = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;
        this.textEleventh = textEleventh;
    }

    /**
     * Narrows the interface's return type to CoordinatorLayout, so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes no parent, so the inflater has no container to build layout params for the root from,
     * and nothing is attached; the caller must add getRoot to a container itself.
     */
    public static CollapsingHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without letting the inflater attach, so parent can still supply
     * layout params for the root. The view is then added by hand when attachToParent is true,
     * which means parent must not be null in that case.
     */
    public static CollapsingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.collapsingHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches view itself and all of its descendants, so view should be the layout's
     * root and not an ancestor that holds other layouts with the same IDs.
     */
    public static CollapsingHeaderBinding bind(View view) {
        // id always holds the ID of the latest lookup, so when the chain breaks it still names the
        // first missing view. Example: if the toolbar and flow layout are found but imageFirst is
        // not, id is IdRes.imageFirst at the throw and the message names that view.
        int id = IdRes.collapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar = view.findViewById(id);
        if (collapsingToolbar != null) {
            id = IdRes.flowLayout;
            FlowLayout flowLayout = view.findViewById(id);
            if (flowLayout != null) {
                id = IdRes.imageFirst;
                ImageView imageFirst = view.findViewById(id);
                if (imageFirst != null) {
                    id = IdRes.imageSecond;
                    ImageView imageSecond = view.findViewById(id);
                    if (imageSecond != null) {
                        id = IdRes.imageThird;
                        ImageView imageThird = view.findViewById(id);
                        if (imageThird != null) {
                            id = IdRes.menuButton;
                            ImageButton menuButton = view.findViewById(id);
                            if (menuButton != null) {
                                id = IdRes.contentLayout;
                                LinearLayout contentLayout = view.findViewById(id);
                                if (contentLayout != null) {
                                    id = IdRes.frameContainer;
                                    FrameLayout frameContainer = view.findViewById(id);
                                    if (frameContainer != null) {
                                        id = IdRes.tabLayout;
                                        TabLayout tabLayout = view.findViewById(id);
                                        if (tabLayout != null) {
                                            // The eleven text lookups follow the same pattern. Any
                                            // one returning null skips every later lookup.
                                            id = IdRes.textFirst;
                                            TextView textFirst = view.findViewById(id);
                                            if (textFirst != null) {
                                                id = IdRes.textSecond;
                                                TextView textSecond = view.findViewById(id);
                                                if (textSecond != null) {
                                                    id = IdRes.textThird;
                                                    TextView textThird = view.findViewById(id);
                                                    if (textThird != null) {
                                                        id = IdRes.textFourth;
                                                        TextView textFourth = view.findViewById(id);
                                                        if (textFourth != null) {
                                                            id = IdRes.textFifth;
                                                            TextView textFifth = view.findViewById(id);
                                                            if (textFifth != null) {
                                                                id = IdRes.textSixth;
                                                                TextView textSixth = view.findViewById(id);
                                                                if (textSixth != null) {
                                                                    id = IdRes.textSeventh;
                                                                    TextView textSeventh = view.findViewById(id);
                                                                    if (textSeventh != null) {
                                                                        id = IdRes.textEighth;
                                                                        TextView textEighth = view.findViewById(id);
                                                                        if (textEighth != null) {
                                                                            id = IdRes.textNinth;
                                                                            TextView textNinth = view.findViewById(id);
                                                                            if (textNinth != null) {
                                                                                id = IdRes.textTenth;
                                                                                TextView textTenth = view.findViewById(id);
                                                                                if (textTenth != null) {
                                                                                    id = IdRes.textEleventh;
                                                                                    TextView textEleventh = view.findViewById(id);
                                                                                    if (textEleventh != null) {
                                                                                        // Reached only after all twenty lookups returned
                                                                                        // non-null. The cast throws ClassCastException if
                                                                                        // view is not a CoordinatorLayout, and in that case
                                                                                        // the missing-view message is not produced.
                                                                                        return new CollapsingHeaderBinding((CoordinatorLayout) view,
                                                                                                collapsingToolbar, flowLayout, imageFirst,
                                                                                                imageSecond, imageThird, menuButton,
                                                                                                contentLayout, frameContainer,
                                                                                                tabLayout, textFirst, textSecond,
                                                                                                textThird, textFourth, textFifth,
                                                                                                textSixth, textSeventh, textEighth,
                                                                                                textNinth, textTenth, textEleventh);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // NullPointerException is unchecked, so callers of bind and inflate are not forced to
        // handle it. getResourceName turns the numeric id into its readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
