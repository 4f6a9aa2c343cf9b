/*
 * Binds a layout rooted at a LinearLayout, holding a button, a Material TextInputEditText and an
 * included card, to final fields. inflate creates the view from LayoutIds.textInput and calls
 * bind. bind checks the button, the text input and the card in that order, builds the card's own
 * binding with CardBinding.bind, and throws naming the first missing id.
 */
package app.res.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import app.res.IdRes;
import app.res.LayoutIds;

/**
 * Like {@link ButtonInputBinding}, but with a {@link TextInputEditText}
 * for the text entry.
 */
public final class TextInputBinding implements ViewBinding {

    public final LinearLayout root;

    public final Button button;

    /**
     * Filled from IdRes.materialInput. A view of another class at that id causes
     * ClassCastException on assignment in bind.
     */
    public final TextInputEditText mEditReason;

    /** Binding of the included card layout. */
    public final CardBinding mIncludeSku;

    public TextInputBinding(LinearLayout root, Button button, TextInputEditText input,
            CardBinding card) {
        this.root = root;
        this.button = button;
        this.mEditReason = input;
        this.mIncludeSku = card;
    }

    /**
     * The card root is fetched as a plain View and passed to CardBinding.bind, which can itself
     * throw for a child missing inside the card. The root is cast to LinearLayout only after that
     * succeeds.
     */
    public static TextInputBinding bind(View view) {
        int id;
        missingId: {
            id = IdRes.editButton;
            Button button = view.findViewById(id);
            if (button != null) {
                id = IdRes.materialInput;
                TextInputEditText input = view.findViewById(id);
                if (input != null) {
                    id = IdRes.card;
                    View cardView = view.findViewById(id);
                    if (cardView != null) {
                        CardBinding card = CardBinding.bind(cardView);
                        return new TextInputBinding((LinearLayout) view, button, input, card);
                    }
                }
            }
            break missingId;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TextInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * addView requires a non-null parent when attachToParent is true.
     */
    public static TextInputBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.textInput, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
