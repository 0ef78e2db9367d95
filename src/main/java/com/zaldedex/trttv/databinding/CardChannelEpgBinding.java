/*
 * Holds typed references to the LinearLayout root of card_channel_epg and to five children: the
 * TextViews description1, description2, shomName and time, and the FrameLayout epgButton. Each
 * inflate overload inflates the layout and hands the root to bind. bind checks each ID in order
 * and builds the instance only when all five are present, so every public field of a returned
 * object is non-null.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardChannelEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final FrameLayout epgButton;

  /**
   * Spelled as the layout ID is; bind looks it up by R.id.shomName.
   */
  @NonNull
  public final TextView shomName;

  @NonNull
  public final TextView time;

  private CardChannelEpgBinding(@NonNull LinearLayout rootView, @NonNull TextView description1,
      @NonNull TextView description2, @NonNull FrameLayout epgButton, @NonNull TextView shomName,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.epgButton = epgButton;
    this.shomName = shomName;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardChannelEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardChannelEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params here. Attaching is done separately
    // so that the returned view is the card root, not the parent.
    View root = inflater.inflate(R.layout.card_channel_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardChannelEpgBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // Order matters only for reporting: if both description2 and time are missing, the exception
    // names description2 because it is checked first.
    missingId: {
      id = R.id.description1;
      TextView description1 = (TextView) rootView.findViewById(id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = (TextView) rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.epg_button;
      FrameLayout epgButton = (FrameLayout) rootView.findViewById(id);
      if (epgButton == null) {
        break missingId;
      }

      id = R.id.shomName;
      TextView shomName = (TextView) rootView.findViewById(id);
      if (shomName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // This root cast is not covered by the missing-view check; a root that is not a LinearLayout
      // throws ClassCastException here after all five lookups succeed.
      return new CardChannelEpgBinding((LinearLayout) rootView, description1, description2,
          epgButton, shomName, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
