/*
 * Wraps an item_season_vod tree: a LinearLayout root, also exposed as seasonLay, containing a
 * season_txt text view. bind finds that view and builds the holder.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_season_vod]
 */
public final class ItemSeasonVodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a separate child.
   */
  @NonNull
  public final LinearLayout seasonLay;

  @NonNull
  public final TextView seasonTxt;

  private ItemSeasonVodBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout seasonLay,
      @NonNull TextView seasonTxt) {
    this.rootView = rootView;
    this.seasonLay = seasonLay;
    this.seasonTxt = seasonTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the new root; the given parent still supplies layout params,
    // and attaching goes through addView.
    View root = inflater.inflate(R.layout.item_season_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonVodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout seasonLay = (LinearLayout) rootView;

      id = R.id.season_txt;
      // Same season_txt id as the season item, but here it must sit under a LinearLayout root.
      TextView seasonTxt = rootView.findViewById(id);
      if (seasonTxt == null) {
        break missingId;
      }

      return new ItemSeasonVodBinding((LinearLayout) rootView, seasonLay, seasonTxt);
    }
    // Reached only if season_txt is absent; the NullPointerException carries its full resource
    // name, e.g. package:id/season_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
