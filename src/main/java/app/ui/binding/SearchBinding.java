/*
 * Binds a layout with a LinearLayout root holding a Button, two EditTexts and a RecyclerView:
 * inflate builds it from LayoutIds.searchLayout and bind finds each child by its ViewIds id, in
 * that order, storing them in public final fields. The first missing child ends bind with a
 * NullPointerException naming its resource, so a returned binding has all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public final class SearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button button;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public final RecyclerView recyclerView;

  public SearchBinding(
          LinearLayout rootView,
          Button button,
          EditText firstEditText,
          EditText secondEditText,
          RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
        return rootView;
  }

  public static SearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; with attachToParent true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(LayoutIds.searchLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.buttonId;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The two EditTexts are told apart only by firstEditTextId and secondEditTextId; swapping
      // those ids in the layout swaps which field gets which view, without any error.
      id = ViewIds.firstEditTextId;
      EditText firstEditText = rootView.findViewById(id);
      if (firstEditText == null) {
        break missingId;
      }

      id = ViewIds.secondEditTextId;
      EditText secondEditText = rootView.findViewById(id);
      if (secondEditText == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast follows all four lookups, so a non-LinearLayout root fails with
      // ClassCastException.
      return new SearchBinding((LinearLayout) rootView, button, firstEditText, secondEditText,
          recyclerView);
    }
    // getResourceName throws Resources.NotFoundException if the failed id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
