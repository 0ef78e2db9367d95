/*
 * Binds card_grid_channel_layout: the FrameLayout root, also exposed as container, and a
 * ListRowView square_shows found by ID. inflate passes the new root to bind, which throws if
 * square_shows is absent.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardGridChannelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, and the value that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ListRowView squareShows;

  private CardGridChannelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ListRowView squareShows) {
    this.rootView = rootView;
    this.container = container;
    this.squareShows = squareShows;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root. When attachToParent is true, the root is then
    // added to parent, which must not be null.
    View root = inflater.inflate(R.layout.card_grid_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridChannelLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any ID is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.square_shows;
      ListRowView squareShows = (ListRowView) rootView.findViewById(id);
      if (squareShows == null) {
        break missingId;
      }

      return new CardGridChannelLayoutBinding((FrameLayout) rootView, container, squareShows);
    }
    // This line is reached only from the square_shows check, so id is always R.id.square_shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
