/*
 * Binds the card_channel_highlights layout: a description TextView and an items ListRowView found
 * by ID, with the LinearLayout root also exposed as feauturedCard. inflate feeds the new root to
 * bind, so any caller gets either all three references or an exception.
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

public final class CardChannelHighlightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout feauturedCard;

  @NonNull
  public final ListRowView items;

  private CardChannelHighlightsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull LinearLayout feauturedCard,
      @NonNull ListRowView items) {
    this.rootView = rootView;
    this.description = description;
    this.feauturedCard = feauturedCard;
    this.items = items;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardChannelHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardChannelHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_channel_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardChannelHighlightsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID, so id stays at R.id.description here. A
      // missing-view error can only name description or items.
      LinearLayout feauturedCard = (LinearLayout) rootView;

      id = R.id.items;
      ListRowView items = (ListRowView) rootView.findViewById(id);
      if (items == null) {
        break missingId;
      }

      return new CardChannelHighlightsBinding((LinearLayout) rootView, description, feauturedCard,
          items);
    }
    // For example, a layout lacking items leaves id at R.id.items, so the message reports that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
