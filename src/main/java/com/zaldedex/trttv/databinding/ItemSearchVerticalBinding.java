/*
 * Wraps an item_search_vertical tree: a LinearLayout root, exposed again as
 * searchResultsContainer, with a title container, a title, a result count and a leanback
 * ListRowView. bind checks the four child ids in turn and returns one holder. Callers then use
 * getRoot to place it and the fields to fill it.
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
 * ViewBinding for [R.layout.item_search_vertical]
 */
public final class ItemSearchVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resultCount;

  @NonNull
  public final ListRowView searchResults;

  /**
   * The root itself, the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout searchResultsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private ItemSearchVerticalBinding(@NonNull LinearLayout rootView, @NonNull TextView resultCount,
      @NonNull ListRowView searchResults, @NonNull LinearLayout searchResultsContainer,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.resultCount = resultCount;
    this.searchResults = searchResults;
    this.searchResultsContainer = searchResultsContainer;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the returned view the new root
    // instead of the parent.
    View root = inflater.inflate(R.layout.item_search_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // result_count comes first, so it is the id reported when several children are absent.
      id = R.id.result_count;
      TextView resultCount = rootView.findViewById(id);
      if (resultCount == null) {
        break missingId;
      }

      id = R.id.search_results;
      ListRowView searchResults = rootView.findViewById(id);
      if (searchResults == null) {
        break missingId;
      }

      // The cast sits between lookups: if result_count or search_results is missing, the
      // missing-view error is thrown before the root type is checked.
      LinearLayout searchResultsContainer = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      // The generic lookup is typed as LinearLayout, so a view with this id of another type throws
      // ClassCastException instead.
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ItemSearchVerticalBinding((LinearLayout) rootView, resultCount, searchResults,
          searchResultsContainer, title, titleContainer);
    }
    // E.g. a missing title_container yields a message ending in a name of the form
    // package:id/title_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
