/*
 * Binds a layout rooted at a LinearLayout, holding a button, an EditText and an included card, to
 * final fields. inflate creates the view from LayoutIds.buttonInput and passes it to bind. bind
 * looks up each child by id, hands the card subtree to CardBinding.bind, and throws naming the
 * first missing id.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.res.IdRes;
import app.res.LayoutIds;

/**
 * View binding for a layout with a button, an input field and an included card.
 */
public final class ButtonInputBinding implements ViewBinding {

    public final LinearLayout root;

    public final Button button;

    public final EditText mEditNumber;

    /** Binding of the included card layout. */
    public final CardBinding mIncludeSku;

    public ButtonInputBinding(LinearLayout root, Button button, EditText input,
            CardBinding card) {
        this.root = root;
        this.button = button;
        this.mEditNumber = input;
        this.mIncludeSku = card;
    }

    /**
     * id is set before each lookup, so the break leaves it naming the first child that came back
     * null. For example, a missing EditText puts the resource name of IdRes.input in the message.
     * An error inside the card comes from CardBinding.bind instead.
     */
    public static ButtonInputBinding bind(View view) {
        int id;
        missingId: {
            id = IdRes.editButton;
            Button button = view.findViewById(id);
            if (button != null) {
                id = IdRes.input;
                EditText input = view.findViewById(id);
                if (input != null) {
                    id = IdRes.card;
                    View cardView = view.findViewById(id);
                    if (cardView != null) {
                        CardBinding card = CardBinding.bind(cardView);
                        return new ButtonInputBinding((LinearLayout) view, button, input, card);
                    }
                }
            }
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ButtonInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater never attaches the view, so parent only supplies layout parameters. addView
     * attaches it when asked, which needs a non-null parent.
     */
    public static ButtonInputBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.buttonInput, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
