/*
 * Wraps an inflated item_edu_horizontal tree with a LinearLayout root. It holds a leanback
 * ListRowView and a TextView as final fields. inflate builds the tree detached, attaches it only
 * on request and calls bind. bind looks up both children by id and throws on the first missing
 * one.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_edu_horizontal]
 */
public final class ItemEduHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A leanback ListRowView found by id search_results, a child of the root.
   */
  @NonNull
  public final ListRowView searchResults;

  @NonNull
  public final TextView title;

  private ItemEduHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ListRowView searchResults, @NonNull TextView title) {
    this.rootView = rootView;
    this.searchResults = searchResults;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the returned view is the layout root.
    View root = inflater.inflate(R.layout.item_edu_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduHorizontalBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    // search_results is checked before title, so when both are missing the error names
    // search_results.
    missingId: {
      id = R.id.search_results;
      ListRowView searchResults = rootView.findViewById(id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the missing-view
      // error.
      return new ItemEduHorizontalBinding((LinearLayout) rootView, searchResults, title);
    }
    // Resolves the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
