/*
 * Wraps an item_season tree whose FrameLayout root is the season card and holds one text view.
 * bind casts the root, finds season_txt and stores both.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_season]
 */
public final class ItemSeasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout seasonCard;

  @NonNull
  public final TextView seasonTxt;

  private ItemSeasonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout seasonCard,
      @NonNull TextView seasonTxt) {
    this.rootView = rootView;
    this.seasonCard = seasonCard;
    this.seasonTxt = seasonTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns a binding whether or not the root was attached, since bind works on the root view
    // alone.
    return bind(root);
  }

  @NonNull
  public static ItemSeasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before season_txt is searched.
      FrameLayout seasonCard = (FrameLayout) rootView;

      id = R.id.season_txt;
      TextView seasonTxt = rootView.findViewById(id);
      if (seasonTxt == null) {
        break missingId;
      }

      return new ItemSeasonBinding((FrameLayout) rootView, seasonCard, seasonTxt);
    }
    // Only season_txt can be missing here, so the message always ends in its resource name, of the
    // form package:id/season_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
