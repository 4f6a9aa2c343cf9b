/*
 * Binds a layout with a LinearLayout root: inflate builds it from LayoutIds.radioFilterLayout and
 * bind fetches a RadioGroup, a RecyclerView, a DrawableTextView and a Toolbar by ViewIds ids, in
 * that order. The first one missing ends bind with a NullPointerException naming its resource.
 * Otherwise all four, plus the cast root, go into public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.qualeza.fast.module_res.widget.DrawableTextView;

public final class RadioFilterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RadioGroup radioGroup;

  public final RecyclerView recyclerView;

  public final DrawableTextView drawableTextView;

  public final Toolbar toolbar;

  public RadioFilterBinding(
          LinearLayout rootView,
          RadioGroup radioGroup,
          RecyclerView recyclerView,
          DrawableTextView drawableTextView,
          Toolbar toolbar) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.drawableTextView = drawableTextView;
        this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
        return rootView;
  }

  public static RadioFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioFilterBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; addView below attaches the root and needs a non-null parent
    // when asked to.
    View root = inflater.inflate(LayoutIds.radioFilterLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioFilterBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.radioGroupId;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // drawableTextViewId is a fixed literal, not an R.id entry, so this lookup matches only if a
      // view in the inflated layout carries exactly that value.
      id = ViewIds.drawableTextViewId;
      DrawableTextView drawableTextView = rootView.findViewById(id);
      if (drawableTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarId;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so it can fail with ClassCastException
      // only once every child was found.
      return new RadioFilterBinding((LinearLayout) rootView, radioGroup, recyclerView,
          drawableTextView, toolbar);
    }
    // If the failed id is the drawableTextViewId literal and no resource has that value,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
