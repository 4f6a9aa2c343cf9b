/*
 * Binds the LayoutIds.textRow layout, a LinearLayout root with five TextView children exposed as
 * final fields. Both inflate overloads lead into bind. bind looks up the five children in order
 * and constructs the binding only when none is missing.
 */
package app.resources.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class TextRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * Filled from the view with ID ViewIds.rowFifthText.
     */
    public final TextView mTextVersion;

    public TextRowBinding(
            LinearLayout rootLayout,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView fourthText,
            TextView mTextVersion) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.mTextVersion = mTextVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static TextRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; the addView call is the only attach, and it needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.textRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextRowBinding bind(View rootView) {
        int id;
        // Because id is reassigned before each lookup, the break leaves it at the first absent
        // view. With the third text missing, id is ViewIds.rowThirdText, and the fourth and fifth
        // lookups never run.
        missingId: {
            id = ViewIds.rowFirstText;
            TextView firstText = rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.rowSecondText;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = ViewIds.rowThirdText;
            TextView thirdText = rootView.findViewById(id);
            if (thirdText == null) {
                break missingId;
            }

            id = ViewIds.rowFourthText;
            TextView fourthText = rootView.findViewById(id);
            if (fourthText == null) {
                break missingId;
            }

            id = ViewIds.rowFifthText;
            TextView mTextVersion = rootView.findViewById(id);
            if (mTextVersion == null) {
                break missingId;
            }

            // All five children are TextViews, so argument order is the only thing tying each
            // field to its ID. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new TextRowBinding((LinearLayout) rootView, firstText, secondText, thirdText,
                    fourthText, mTextVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
