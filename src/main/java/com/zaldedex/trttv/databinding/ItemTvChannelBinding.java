/*
 * Wraps the item_tv_channel layout, whose root must be a FrameLayout, in one object that holds
 * typed references to its card, two images, overlay and title. Callers can inflate the layout
 * through inflate, which passes the new tree to bind, or they can pass an existing tree straight
 * to bind. bind looks up each required child by ID in a fixed order. If one is absent, it fails
 * with a NullPointerException naming it, so any binding it returns has every field set.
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

public final class ItemTvChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView img;

  /**
   * This is the same object as the root view: bind casts the root rather than searching for a
   * child with an item_channel ID.
   */
  @NonNull
  public final FrameLayout itemChannel;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView title;

  private ItemTvChannelBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull ImageView img, @NonNull FrameLayout itemChannel, @NonNull ImageView logo,
      @NonNull View overlay, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.img = img;
    this.itemChannel = itemChannel;
    this.logo = logo;
    this.overlay = overlay;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params and leaves
    // attachment to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tv_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a break leaves this block, id names the
    // missing view. For example, if card and img resolve but logo does not, id is R.id.logo when
    // the message is built.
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

      // The root is cast here, between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after card and img were found.
      FrameLayout itemChannel = (FrameLayout) rootView;

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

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

      return new ItemTvChannelBinding((FrameLayout) rootView, card, img, itemChannel, logo, overlay,
          title);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
