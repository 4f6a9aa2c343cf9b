package app.resources.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * View binding for the list frame layout: three frames and eight text views, all required.
 */
public final class ListFrameBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final FrameLayout frameThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    public final TextView textSeven;

    public final TextView textEight;

    public final TextView textNine;

    public final TextView textTen;

    public final TextView textEleven;

    public ListFrameBinding(
            LinearLayout rootLayout,
            FrameLayout frameOne,
            FrameLayout frameTwo,
            FrameLayout frameThree,
            TextView textFour,
            TextView textFive,
            TextView textSix,
            TextView textSeven,
            TextView textEight,
            TextView textNine,
            TextView textTen,
            TextView textEleven) {
        this.rootLayout = rootLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ListFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and then adds to the parent only on request, so a null parent works
        // only with attachToParent false.
        View root = inflater.inflate(LayoutIds.listFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the eleven child views in declaration order; the first null stops the search and no
     * binding is built.
     */
    public static ListFrameBinding bind(View rootView) {
        int id;
        // id always holds the ID of the view checked last, which the error path reports after a
        // break.
        missingId: {
            id = ViewIds.listFrameOne;
            FrameLayout frameOne = rootView.findViewById(id);
            if (frameOne == null) {
                break missingId;
            }

            id = ViewIds.listFrameTwo;
            FrameLayout frameTwo = rootView.findViewById(id);
            if (frameTwo == null) {
                break missingId;
            }

            id = ViewIds.listFrameThree;
            FrameLayout frameThree = rootView.findViewById(id);
            if (frameThree == null) {
                break missingId;
            }

            id = ViewIds.listTextFour;
            TextView textFour = rootView.findViewById(id);
            if (textFour == null) {
                break missingId;
            }

            id = ViewIds.listTextFive;
            TextView textFive = rootView.findViewById(id);
            if (textFive == null) {
                break missingId;
            }

            id = ViewIds.listTextSix;
            TextView textSix = rootView.findViewById(id);
            if (textSix == null) {
                break missingId;
            }

            id = ViewIds.listTextSeven;
            TextView textSeven = rootView.findViewById(id);
            if (textSeven == null) {
                break missingId;
            }

            id = ViewIds.listTextEight;
            TextView textEight = rootView.findViewById(id);
            if (textEight == null) {
                break missingId;
            }

            id = ViewIds.listTextNine;
            TextView textNine = rootView.findViewById(id);
            if (textNine == null) {
                break missingId;
            }

            id = ViewIds.listTextTen;
            TextView textTen = rootView.findViewById(id);
            if (textTen == null) {
                break missingId;
            }

            id = ViewIds.listTextEleven;
            TextView textEleven = rootView.findViewById(id);
            if (textEleven == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout, or a ClassCastException is
            // thrown.
            return new ListFrameBinding((LinearLayout) rootView, frameOne, frameTwo, frameThree,
                    textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven
            );
        }
        // getResourceName turns the numeric ID into a readable name for the message; if the ID is
        // unknown it throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
