/*
 * Wraps an inflated item_education_channel tree whose root must be a FrameLayout. It holds six
 * required children as final fields: a CardView, two ImageViews, a TextView and two plain Views.
 * inflate builds the tree detached, attaches it only on request and calls bind. bind looks up each
 * child by id in a fixed order and throws on the first one that is absent.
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
 * ViewBinding for [R.layout.item_education_channel]
 */
public final class ItemEducationChannelBinding implements ViewBinding {
  /**
   * The FrameLayout root, a different view from card, which is a child found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A CardView inside the root, looked up by id card.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView img;

  /**
   * overlay and overlayIcon are typed as plain View, so a widget of any kind with these ids passes
   * the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final View overlayIcon;

  @NonNull
  public final TextView title;

  private ItemEducationChannelBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull ImageView icon, @NonNull ImageView img, @NonNull View overlay,
      @NonNull View overlayIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.img = img;
    this.overlay = overlay;
    this.overlayIcon = overlayIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEducationChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEducationChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the layout root comes back even when a parent is passed.
    View root = inflater.inflate(R.layout.item_education_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEducationChannelBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    // Lookups go card, icon, img, overlay, overlay_icon, title. A layout missing img and title
    // reports img, since the block breaks on the first null.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.overlay_icon;
      View overlayIcon = rootView.findViewById(id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; another root type throws ClassCastException instead of
      // the missing-view error.
      return new ItemEducationChannelBinding((FrameLayout) rootView, card, icon, img, overlay,
          overlayIcon, title);
    }
    // Converts the failing id to its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
