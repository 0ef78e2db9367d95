/*
 * Wraps an inflated item_radio_channel tree whose FrameLayout root is also exposed as itemChannel
 * and holds a card, an image, an overlay and a title. Callers inflate, or pass an existing root to
 * bind. They then reach the children through the public fields and the root through getRoot.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_radio_channel]
 */
public final class ItemRadioChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout itemChannel;

  /**
   * Declared as plain View, so any view type with the overlay id is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView title;

  private ItemRadioChannelBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull ImageView img, @NonNull FrameLayout itemChannel, @NonNull View overlay,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.img = img;
    this.itemChannel = itemChannel;
    this.overlay = overlay;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; when attachment is asked for, it
    // happens through addView on the given parent.
    View root = inflater.inflate(R.layout.item_radio_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that lookup's resource id, so reaching the
    // return means all four children were found.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The cast sits between lookups: if card or img is missing, the missing-view error wins over
      // a wrong root type.
      FrameLayout itemChannel = (FrameLayout) rootView;

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemRadioChannelBinding((FrameLayout) rootView, card, img, itemChannel, overlay,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, e.g. naming package:id/title when only the title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
