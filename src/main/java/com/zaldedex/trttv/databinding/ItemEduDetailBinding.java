/*
 * Wraps an inflated item_edu_detail tree whose LinearLayout root serves as both rootView and card.
 * It also holds two TextViews, an ImageView and a plain overlay View. inflate builds the tree
 * detached, attaches it only on request and hands it to bind. bind casts the root and looks up the
 * four children by id in a fixed order, throwing on the first absent one.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_edu_detail]
 */
public final class ItemEduDetailBinding implements ViewBinding {
  /**
   * Same object as card; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * card is the root LinearLayout itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView episode;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final ImageView imgEpisode;

  /**
   * Typed as plain View, so any widget with the overlay id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  private ItemEduDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull TextView episode, @NonNull TextView episodeDescription,
      @NonNull ImageView imgEpisode, @NonNull View overlay) {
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
  public static ItemEduDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the root is returned, and attached afterwards only when
    // requested.
    View root = inflater.inflate(R.layout.item_edu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduDetailBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    missingId: {
      // The root needs no lookup; if it is not a LinearLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      LinearLayout card = (LinearLayout) rootView;

      // Lookups go episode, episodeDescription, imgEpisode, overlay. If imgEpisode and overlay are
      // both missing, imgEpisode is reported.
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
      ImageView imgEpisode = rootView.findViewById(id);
      if (imgEpisode == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // rootView and card receive the same view.
      return new ItemEduDetailBinding((LinearLayout) rootView, card, episode, episodeDescription,
          imgEpisode, overlay);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
