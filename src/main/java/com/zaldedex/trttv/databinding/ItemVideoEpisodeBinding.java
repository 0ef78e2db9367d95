/*
 * Wraps the item_video_episode layout, whose root is a LinearLayout. It exposes that root again as
 * card, along with typed references to the CardView, the episode and description text, the episode
 * image and the overlay. inflate creates the tree and passes it to bind, which resolves each
 * required child in a fixed order. The first child that is absent ends binding with a
 * NullPointerException naming its ID; otherwise every field is set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemVideoEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the same view as the root, not to a child looked up by a card ID.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final CardView card2;

  @NonNull
  public final TextView episode;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final AppCompatImageView imgEpisode;

  @NonNull
  public final View overlay;

  /**
   * The constructor is private, so instances exist only after bind has confirmed every view is
   * present.
   */
  private ItemVideoEpisodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull CardView card2, @NonNull TextView episode, @NonNull TextView episodeDescription,
      @NonNull AppCompatImageView imgEpisode, @NonNull View overlay) {
    this.rootView = rootView;
    this.card = card;
    this.card2 = card2;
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
  public static ItemVideoEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; the explicit addView
    // attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view. For example, if
    // card2 and episode resolve but episodeDescription does not, id still holds
    // R.id.episodeDescription after the block.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-ID check runs.
      LinearLayout card = (LinearLayout) rootView;

      id = R.id.card2;
      CardView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.episode;
      TextView episode = rootView.findViewById(id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.episodeDescription;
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

      return new ItemVideoEpisodeBinding((LinearLayout) rootView, card, card2, episode,
          episodeDescription, imgEpisode, overlay);
    }
    // getResourceName maps the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
