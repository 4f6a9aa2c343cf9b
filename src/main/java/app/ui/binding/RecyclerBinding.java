/*
 * Binds a layout whose root is itself a RecyclerView, so bind does no lookups: it casts the root
 * and hands that one object to the constructor as both rootView and rootRecyclerView. inflate
 * builds the tree from LayoutIds.recyclerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.ids.LayoutIds;

public final class RecyclerBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView rootRecyclerView;

  public RecyclerBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.rootRecyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
        return rootView;
  }

  public static RecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recyclerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerBinding bind(View rootView) {
    // The check is needed because casting null succeeds in Java; without it, a null root would
    // yield a binding with null fields rather than an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new RecyclerBinding(recyclerView, recyclerView);
  }
}
