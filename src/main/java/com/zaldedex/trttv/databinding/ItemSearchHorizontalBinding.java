/*
 * Wraps an item_search_horizontal tree: a LinearLayout root holding a title and a leanback
 * ListRowView for results. bind looks up both by id and keeps them with the root.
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
 * ViewBinding for [R.layout.item_search_horizontal]
 */
public final class ItemSearchHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A leanback ListRowView; the binding only holds the reference and sets nothing up on it.
   */
  @NonNull
  public final ListRowView searchResults;

  @NonNull
  public final TextView title;

  private ItemSearchHorizontalBinding(@NonNull LinearLayout rootView,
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
  public static ItemSearchHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_horizontal, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // search_results is checked before title, so if both are absent the error names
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

      // The root cast happens only after both lookups pass, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new ItemSearchHorizontalBinding((LinearLayout) rootView, searchResults, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
