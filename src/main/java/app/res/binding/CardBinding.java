/*
 * Binds the card layout, a FrameLayout holding a MaterialButton, an ImageView and three TextViews,
 * to final fields. ButtonInputBinding and TextInputBinding pass an included card's root straight
 * to bind, while inflate first creates the view from LayoutIds.card. Either way, bind must find
 * all five children or it throws, so a CardBinding it returns holds no null view.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.IdRes;
import app.res.LayoutIds;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for the card layout: a button, an icon and three text views.
 */
public final class CardBinding implements ViewBinding {

    public final FrameLayout root;

    public final MaterialButton actionButton;

    public final ImageView image;

    /**
     * Filled from IdRes.cardTitleText. mTextSkuSize and mTextSkuPrice come from
     * IdRes.cardSubtitleText and IdRes.cardDetailText.
     */
    public final TextView mTextSkuName;

    public final TextView mTextSkuSize;

    public final TextView mTextSkuPrice;

    public CardBinding(FrameLayout root, MaterialButton actionButton, ImageView icon,
            TextView titleView, TextView subtitleView, TextView detailView) {
        this.root = root;
        this.actionButton = actionButton;
        this.image = icon;
        this.mTextSkuName = titleView;
        this.mTextSkuSize = subtitleView;
        this.mTextSkuPrice = detailView;
    }

    /**
     * Because id is updated before each findViewById, the exception names the first missing child
     * in the order button, icon, title, subtitle, detail. The root is cast to FrameLayout only
     * once all five are found, and a root of another class throws ClassCastException.
     */
    public static CardBinding bind(View view) {
        int id;
        missingId: {
            id = IdRes.actionButton;
            MaterialButton actionButton = view.findViewById(id);
            if (actionButton != null) {
                id = IdRes.icon;
                ImageView icon = view.findViewById(id);
                if (icon != null) {
                    id = IdRes.cardTitleText;
                    TextView titleView = view.findViewById(id);
                    if (titleView != null) {
                        id = IdRes.cardSubtitleText;
                        TextView subtitleView = view.findViewById(id);
                        if (subtitleView != null) {
                            id = IdRes.cardDetailText;
                            TextView detailView = view.findViewById(id);
                            if (detailView != null) {
                                return new CardBinding((FrameLayout) view, actionButton,
                                    icon, titleView, subtitleView, detailView);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Requires a non-null parent when attachToParent is true, since addView is then called on it.
     */
    public static CardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
