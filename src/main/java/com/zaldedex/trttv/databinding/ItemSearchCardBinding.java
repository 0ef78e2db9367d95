/*
 * Wraps an item_search_card tree whose root CardView is itself the card, with an image and an
 * overlay inside. bind finds the two children and stores them beside the root.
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

/**
 * ViewBinding for [R.layout.item_search_card]
 */
public final class ItemSearchCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as rootView; bind fills both from one cast.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView imgShow;

  @NonNull
  public final View overlay;

  private ItemSearchCardBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull AppCompatImageView imgShow, @NonNull View overlay) {
    this.rootView = rootView;
    this.card = card;
    this.imgShow = imgShow;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails first, with
      // ClassCastException.
      CardView card = (CardView) rootView;

      id = R.id.imgShow;
      AppCompatImageView imgShow = rootView.findViewById(id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      return new ItemSearchCardBinding((CardView) rootView, card, imgShow, overlay);
    }
    // For example, a missing imgShow gives a message ending in a name of the form
    // package:id/imgShow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
