/*
 * Wraps the views of the LayoutIds.buttonFrame layout so callers reach them through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind can also be called on its own for a tree inflated elsewhere. It looks up each
 * required child by its ViewIds constant and builds the binding only when all nine are found. The
 * root must be a LinearLayout.
 */
package app.resources.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ButtonFrameBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final MaterialButton button;

    public final FrameLayout frame;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    /**
     * Filled from the view with ID ViewIds.buttonFrameTextFive, the seventh of the nine lookups in
     * bind.
     */
    public final TextView mTextCache;

    public final TextView textSix;

    public final TextView textSeven;

    public ButtonFrameBinding(
            LinearLayout rootLayout,
            MaterialButton button,
            FrameLayout frame,
            TextView textOne,
            TextView textTwo,
            TextView textThree,
            TextView textFour,
            TextView mTextCache,
            TextView textSix,
            TextView textSeven) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.frame = frame;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.mTextCache = mTextCache;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attach, so the layout parameters declared on the root are not
     * resolved against any container; the caller adds getRoot somewhere itself.
     */
    public static ButtonFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout
        // parameters from the parent, while the add is done separately below. When attachToParent
        // is true, parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(LayoutIds.buttonFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonFrameBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // holding the first missing view's ID. For example, if the frame is absent, id equals
        // ViewIds.buttonFrameFrame, the later text lookups never run, and the message below names
        // that resource.
        missingId: {
            id = ViewIds.buttonFrameButton;
            MaterialButton button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.buttonFrameFrame;
            FrameLayout frame = rootView.findViewById(id);
            if (frame == null) {
                break missingId;
            }

            id = ViewIds.buttonFrameTextOne;
            TextView textOne = rootView.findViewById(id);
            if (textOne == null) {
                break missingId;
            }

            id = ViewIds.buttonFrameTextTwo;
            TextView textTwo = rootView.findViewById(id);
            if (textTwo == null) {
                break missingId;
            }

            id = ViewIds.buttonFrameTextThree;
            TextView textThree = rootView.findViewById(id);
            if (textThree == null) {
                break missingId;
            }

            id = ViewIds.buttonFrameTextFour;
            TextView textFour = rootView.findViewById(id);
            if (textFour == null) {
                break missingId;
            }

            id = ViewIds.buttonFrameTextFive;
            TextView mTextCache = rootView.findViewById(id);
            if (mTextCache == null) {
                break missingId;
            }

            id = ViewIds.buttonFrameTextSix;
            TextView textSix = rootView.findViewById(id);
            if (textSix == null) {
                break missingId;
            }

            id = ViewIds.buttonFrameTextSeven;
            TextView textSeven = rootView.findViewById(id);
            if (textSeven == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new ButtonFrameBinding((LinearLayout) rootView, button, frame, textOne, textTwo,
                    textThree, textFour, mTextCache, textSix, textSeven);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
