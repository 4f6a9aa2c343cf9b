/*
 * Binds the LayoutIds.frameTriple layout, a LinearLayout root with three FrameLayout children
 * reached through final fields. inflate builds the tree and calls bind. bind can also wrap a tree
 * that is already inflated, as long as all three frames are present under it.
 */
package app.resources.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FrameTripleBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final FrameLayout frameThree;

    public FrameTripleBinding(
            LinearLayout rootLayout,
            FrameLayout frameOne,
            FrameLayout frameTwo,
            FrameLayout frameThree) {
        this.rootLayout = rootLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FrameTripleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameTripleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached and then calling addView means the root is added only once. If
        // attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(LayoutIds.frameTriple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameTripleBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so after a break it names the missing frame. With
        // frameTwo missing, id is ViewIds.tripleFrameTwo and the third lookup never runs.
        missingId: {
            id = ViewIds.tripleFrameOne;
            FrameLayout frameOne = rootView.findViewById(id);
            if (frameOne == null) {
                break missingId;
            }

            id = ViewIds.tripleFrameTwo;
            FrameLayout frameTwo = rootView.findViewById(id);
            if (frameTwo == null) {
                break missingId;
            }

            id = ViewIds.tripleFrameThree;
            FrameLayout frameThree = rootView.findViewById(id);
            if (frameThree == null) {
                break missingId;
            }

            return new FrameTripleBinding((LinearLayout) rootView, frameOne, frameTwo, frameThree);
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
