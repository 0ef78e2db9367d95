/*
 * Wraps an inflated fragment_navigation view tree and keeps its two VerticalGridView children as
 * final fields, so callers reach them without repeated lookups. inflate builds the layout
 * detached, adds the root to the parent only when asked, and then passes it to bind. bind looks up
 * each required child by id and throws on the first one that is absent. The root must be a
 * FrameLayout, because bind casts it.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * Binding for fragment_navigation: the category list and the sub list (genres or channels) that
 * take turns in the navigation panel.
 */
public final class FragmentNavigationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind takes it from the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalGridView categories;

  @NonNull
  public final VerticalGridView subList;

  private FragmentNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalGridView categories, @NonNull VerticalGridView subList) {
    this.rootView = rootView;
    this.categories = categories;
    this.subList = subList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that inflate returns the layout root itself and
    // not the parent; the next step attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and success returns from
    // inside it, so the exception code runs only when a view is missing.
    missingId: {
      id = R.id.categories;
      VerticalGridView categories = rootView.findViewById(id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.sub_list;
      VerticalGridView subList = rootView.findViewById(id);
      if (subList == null) {
        break missingId;
      }

      return new FragmentNavigationBinding((FrameLayout) rootView, categories, subList);
    }
    // getResourceName turns the numeric id into its resource name, so the message reads like
    // package:id/sub_list and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
