/*
 * Wraps an item_search_videos tree laid out like the vertical search item, but with its results
 * row under the id search_results_2. It has a LinearLayout root exposed as searchResultsVideos, a
 * title container, a title, a result count and a leanback ListRowView. bind resolves the children
 * in order and throws on the first one that is absent.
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
 * ViewBinding for [R.layout.item_search_videos]
 */
public final class ItemSearchVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resultCount;

  /**
   * Looked up by search_results_2, so a layout that only has search_results does not satisfy bind.
   */
  @NonNull
  public final ListRowView searchResults2;

  @NonNull
  public final LinearLayout searchResultsVideos;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  private ItemSearchVideosBinding(@NonNull LinearLayout rootView, @NonNull TextView resultCount,
      @NonNull ListRowView searchResults2, @NonNull LinearLayout searchResultsVideos,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.resultCount = resultCount;
    this.searchResults2 = searchResults2;
    this.searchResultsVideos = searchResultsVideos;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: a null parent and no attach, so no layout params are set on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so a parent must be supplied
    // whenever attaching.
    View root = inflater.inflate(R.layout.item_search_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.result_count;
      TextView resultCount = rootView.findViewById(id);
      if (resultCount == null) {
        break missingId;
      }

      id = R.id.search_results_2;
      ListRowView searchResults2 = rootView.findViewById(id);
      if (searchResults2 == null) {
        break missingId;
      }

      // Same object as the root; a root that is not a LinearLayout throws ClassCastException here
      // once the first two lookups pass.
      LinearLayout searchResultsVideos = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemSearchVideosBinding((LinearLayout) rootView, resultCount, searchResults2,
          searchResultsVideos, title, titleContainer);
    }
    // getResourceName turns the stored id into a readable name, e.g. package:id/search_results_2
    // when that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
