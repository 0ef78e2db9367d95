/*
 * Binds card_grid_layout, a FrameLayout root holding one ListRowView, genre_shows. A missing
 * genre_shows is reported by resource name; a root of the wrong type fails with ClassCastException
 * instead.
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

public final class CardGridLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListRowView genreShows;

  private CardGridLayoutBinding(@NonNull FrameLayout rootView, @NonNull ListRowView genreShows) {
    this.rootView = rootView;
    this.genreShows = genreShows;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // The single lookup runs before the root cast, so a missing genre_shows is reported even when
    // the root type would also be wrong.
    missingId: {
      id = R.id.genre_shows;
      ListRowView genreShows = (ListRowView) rootView.findViewById(id);
      if (genreShows == null) {
        break missingId;
      }

      return new CardGridLayoutBinding((FrameLayout) rootView, genreShows);
    }
    // getResourceName gives the full package:type/entry form of R.id.genre_shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
