/*
 * Binds the LayoutIds.listFrame layout, a LinearLayout root with three FrameLayout children and
 * eight TextView children, all exposed as final fields. The inflate overloads build the view tree
 * and pass the root to bind. bind looks up the eleven children one by one in field order and
 * builds the binding only when every one is found. A missing child stops the lookups and produces
 * a NullPointerException naming that child's resource.
 */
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

public final class ListFrameBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final FrameLayout frameThree;

    /**
     * The text fields are filled in order from ViewIds.listTextFour through listTextEleven:
     * mTextPhone takes listTextFour, mTextPwd listTextFive, mTextQQ listTextSix, mTextSina
     * listTextEight and mTextWechat listTextTen.
     */
    public final TextView mTextPhone;

    public final TextView mTextPwd;

    public final TextView mTextQQ;

    public final TextView textSeven;

    public final TextView mTextSina;

    public final TextView textNine;

    public final TextView mTextWechat;

    public final TextView textEleven;

    public ListFrameBinding(
            LinearLayout rootLayout,
            FrameLayout frameOne,
            FrameLayout frameTwo,
            FrameLayout frameThree,
            TextView mTextPhone,
            TextView mTextPwd,
            TextView mTextQQ,
            TextView textSeven,
            TextView mTextSina,
            TextView textNine,
            TextView mTextWechat,
            TextView textEleven) {
        this.rootLayout = rootLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.mTextPhone = mTextPhone;
        this.mTextPwd = mTextPwd;
        this.mTextQQ = mTextQQ;
        this.textSeven = textSeven;
        this.mTextSina = mTextSina;
        this.textNine = textNine;
        this.mTextWechat = mTextWechat;
        this.textEleven = textEleven;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Shorthand for inflating with no parent and no attach; the caller is responsible for adding
     * getRoot to a container.
     */
    public static ListFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the explicit addView below is the only attach.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.listFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListFrameBinding bind(View rootView) {
        int id;
        // Each step writes id before calling findViewById, so when a lookup returns null and
        // breaks out, id identifies that view. For example, a missing tenth child leaves id as
        // ViewIds.listTextTen, and the eleventh lookup is skipped.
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
            TextView mTextPhone = rootView.findViewById(id);
            if (mTextPhone == null) {
                break missingId;
            }

            id = ViewIds.listTextFive;
            TextView mTextPwd = rootView.findViewById(id);
            if (mTextPwd == null) {
                break missingId;
            }

            id = ViewIds.listTextSix;
            TextView mTextQQ = rootView.findViewById(id);
            if (mTextQQ == null) {
                break missingId;
            }

            id = ViewIds.listTextSeven;
            TextView textSeven = rootView.findViewById(id);
            if (textSeven == null) {
                break missingId;
            }

            id = ViewIds.listTextEight;
            TextView mTextSina = rootView.findViewById(id);
            if (mTextSina == null) {
                break missingId;
            }

            id = ViewIds.listTextNine;
            TextView textNine = rootView.findViewById(id);
            if (textNine == null) {
                break missingId;
            }

            id = ViewIds.listTextTen;
            TextView mTextWechat = rootView.findViewById(id);
            if (mTextWechat == null) {
                break missingId;
            }

            id = ViewIds.listTextEleven;
            TextView textEleven = rootView.findViewById(id);
            if (textEleven == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException for any other root
            // type. The argument order must match the constructor's parameter order, because most
            // parameters share the TextView type and a swap would still compile.
            return new ListFrameBinding((LinearLayout) rootView, frameOne, frameTwo, frameThree,
                    mTextPhone, mTextPwd, mTextQQ, textSeven, mTextSina, textNine, mTextWechat, textEleven
            );
        }
        // Reached only after a break; getResourceName converts id into the resource name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
