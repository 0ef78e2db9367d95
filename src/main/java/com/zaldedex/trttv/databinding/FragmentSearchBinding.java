/*
 * Wraps an inflated fragment_search view tree and keeps its eight required children as final
 * fields. These are two leanback ListRowViews, an ImageView, two TextViews, a ProgressBar, a
 * VerticalGridView and a plain View. The root must be a LinearLayout. inflate builds the tree
 * detached, adds it to the parent only on request, and then hands it to bind. bind fetches each
 * child by id in a fixed order and throws on the first one that is absent.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * Binding for fragment_search: the search bar, the on-screen keyboard and the result rows.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListRowView deleteSpaceItems;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ListRowView keyboardItems;

  @NonNull
  public final TextView notResult;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VerticalGridView rowsContainer;

  /**
   * searchBar only shows what the on-screen keyboard typed, so it is a TextView.
   */
  @NonNull
  public final TextView searchBar;

  @NonNull
  public final View underline;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ListRowView deleteSpaceItems, @NonNull ImageView icSearch,
      @NonNull ListRowView keyboardItems, @NonNull TextView notResult,
      @NonNull ProgressBar progress, @NonNull VerticalGridView rowsContainer,
      @NonNull TextView searchBar, @NonNull View underline) {
    this.rootView = rootView;
    this.deleteSpaceItems = deleteSpaceItems;
    this.icSearch = icSearch;
    this.keyboardItems = keyboardItems;
    this.notResult = notResult;
    this.progress = progress;
    this.rowsContainer = rowsContainer;
    this.searchBar = searchBar;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so it returns the layout root and not the parent;
    // attaching happens on the following line only when requested.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    // Lookups run in the same order as the constructor's parameters. If a layout lacks both
    // progress and underline, the error reports progress, because the block breaks on the first
    // null it meets.
    missingId: {
      id = R.id.deleteSpaceItems;
      ListRowView deleteSpaceItems = rootView.findViewById(id);
      if (deleteSpaceItems == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = rootView.findViewById(id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.keyboard_items;
      ListRowView keyboardItems = rootView.findViewById(id);
      if (keyboardItems == null) {
        break missingId;
      }

      id = R.id.not_result;
      TextView notResult = rootView.findViewById(id);
      if (notResult == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rows_container;
      VerticalGridView rowsContainer = rootView.findViewById(id);
      if (rowsContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      TextView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.underline;
      // underline is typed as plain View, so a widget of any kind with this id satisfies the
      // lookup.
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentSearchBinding((LinearLayout) rootView, deleteSpaceItems, icSearch,
          keyboardItems, notResult, progress, rowsContainer, searchBar, underline);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
