/*
 * Binds a LinearLayout-rooted search layout to typed fields: a Button, an EditText, a FlowLayout,
 * a RecyclerView and a Toolbar, plus the root exposed again as contentLayout. inflate uses
 * LayoutIds.layoutFlowSearch. bind looks up the five children by id and throws, naming the first
 * absent one, if any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.google.android.material.internal.FlowLayout;

public final class FlowSearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button mBtnClear;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText input;

  @NonNull
  public final FlowLayout tagFlow;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  public FlowSearchBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout contentLayout, @NonNull EditText input,
      @NonNull FlowLayout tagFlow, @NonNull RecyclerView list, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    // The Button found under ViewIds.buttonId is stored as mBtnClear.
    this.mBtnClear = button;
    this.contentLayout = contentLayout;
    this.input = input;
    this.tagFlow = tagFlow;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutFlowSearch, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.buttonId;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is cast. A root that is not a LinearLayout
      // therefore throws ClassCastException at this step, before input, tagFlow, list and toolbar
      // are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.inputId;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.tagFlowId;
      FlowLayout tagFlow = rootView.findViewById(id);
      if (tagFlow == null) {
        break missingId;
      }

      // recyclerViewId is the same constant that ButtonListBinding and RecyclerButtonBinding use
      // for their lists. findViewById returns the first match it reaches in the tree, and the root
      // itself counts.
      id = ViewIds.recyclerViewId;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.toolbarId;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FlowSearchBinding((LinearLayout) rootView, button, contentLayout, input, tagFlow,
          list, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
