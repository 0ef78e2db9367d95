/*
 * Holds typed references to the views of the card_square layout: the root card, an overlay view
 * and a poster image. Both inflate overloads end in bind, which checks each required child in turn
 * and either builds the holder or throws a NullPointerException naming the first absent id. The
 * card field is the root itself, so card and getRoot return one object.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardSquareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView posterIv;

  private CardSquareBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull View overlay, @NonNull ImageView posterIv) {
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
  public static CardSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than searched, so card is rootView itself; a root that is not a
      // CardView throws ClassCastException here, before any child is checked.
      CardView card = (CardView) rootView;

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.poster_iv;
      ImageView posterIv = rootView.findViewById(id);
      if (posterIv == null) {
        break missingId;
      }

      return new CardSquareBinding((CardView) rootView, card, overlay, posterIv);
    }
    // Only a break reaches this point, so id still holds whichever lookup failed, for example
    // R.id.poster_iv when the overlay exists but the poster does not, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
