/*
 * Wraps an item_search_card_video tree: a LinearLayout root exposed as card, two text views for
 * the episode and its description, an episode image and an overlay. inflate builds the tree, and
 * bind collects the four children in order, failing fast on the first absent id.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_search_card_video]
 */
public final class ItemSearchCardVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView episode;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final AppCompatImageView imgEpisode;

  @NonNull
  public final View overlay;

  private ItemSearchCardVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull TextView episode, @NonNull TextView episodeDescription,
      @NonNull AppCompatImageView imgEpisode, @NonNull View overlay) {
    this.rootView = rootView;
    this.card = card;
    this.episode = episode;
    this.episodeDescription = episodeDescription;
    this.imgEpisode = imgEpisode;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_card_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCardVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so the code after the block can name the view that failed.
    missingId: {
      LinearLayout card = (LinearLayout) rootView;

      id = R.id.episode;
      TextView episode = rootView.findViewById(id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.episodeDescription;
      // The generic findViewById call casts to TextView, so a view with this id of another type
      // throws ClassCastException.
      TextView episodeDescription = rootView.findViewById(id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.imgEpisode;
      AppCompatImageView imgEpisode = rootView.findViewById(id);
      if (imgEpisode == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // Every field is non-null here because each null lookup has already broken out.
      return new ItemSearchCardVideoBinding((LinearLayout) rootView, card, episode,
          episodeDescription, imgEpisode, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. without imgEpisode, the message reads "Missing required view with ID: " followed by a
    // name of the form package:id/imgEpisode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
