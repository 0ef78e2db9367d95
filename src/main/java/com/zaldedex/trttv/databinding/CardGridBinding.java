/*
 * Binds card_grid: a CardView root, also exposed as card, plus an overlay View and a poster
 * AppCompatImageView. bind checks the two child IDs in order and throws, naming the first one
 * missing.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  /**
   * Typed as plain View, so bind needs no cast for this lookup and accepts any view class under
   * overlay.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatImageView posterIv;

  private CardGridBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull View overlay, @NonNull AppCompatImageView posterIv) {
    this.rootView = rootView;
    this.card = card;
    this.overlay = overlay;
    this.posterIv = posterIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Before this point id is unassigned, and the root cast needs no ID, so the first possible
      // break follows the overlay lookup.
      CardView card = (CardView) rootView;

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.poster_iv;
      AppCompatImageView posterIv = (AppCompatImageView) rootView.findViewById(id);
      if (posterIv == null) {
        break missingId;
      }

      // card and the first argument are the same view, cast twice.
      return new CardGridBinding((CardView) rootView, card, overlay, posterIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
