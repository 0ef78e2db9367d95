/*
 * Binds card_education_channels: an eba_title TextView and two ListRowViews, eduChannels and
 * years, under a LinearLayout root. bind resolves them in that order and only then calls the
 * private constructor, so every public field of a returned instance is non-null.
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

public final class CardEducationChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ebaTitle;

  @NonNull
  public final ListRowView eduChannels;

  /**
   * A second ListRowView, separate from eduChannels and found under its own ID.
   */
  @NonNull
  public final ListRowView years;

  private CardEducationChannelsBinding(@NonNull LinearLayout rootView, @NonNull TextView ebaTitle,
      @NonNull ListRowView eduChannels, @NonNull ListRowView years) {
    this.rootView = rootView;
    this.ebaTitle = ebaTitle;
    this.eduChannels = eduChannels;
    this.years = years;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEducationChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEducationChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_education_channels, parent, false);
    // Attaching happens after inflating so that bind receives the inflated root. A null parent
    // with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEducationChannelsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // If eduChannels is missing, the years lookup never runs and the message names eduChannels.
    missingId: {
      id = R.id.eba_title;
      TextView ebaTitle = (TextView) rootView.findViewById(id);
      if (ebaTitle == null) {
        break missingId;
      }

      id = R.id.eduChannels;
      ListRowView eduChannels = (ListRowView) rootView.findViewById(id);
      if (eduChannels == null) {
        break missingId;
      }

      id = R.id.years;
      ListRowView years = (ListRowView) rootView.findViewById(id);
      if (years == null) {
        break missingId;
      }

      return new CardEducationChannelsBinding((LinearLayout) rootView, ebaTitle, eduChannels, years);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
