/*
 * Wraps the item_episode layout: a LinearLayout root, also exposed as card, with a CardView, two
 * TextViews, an image and a plain View named overlay. Both inflate overloads finish in bind, which
 * finds the five children by ID in order. bind throws with the resource name of the first missing
 * child, so a returned binding always has every field non-null.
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

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final CardView card2;

  @NonNull
  public final TextView episodeDescription;

  @NonNull
  public final TextView episodeTxt;

  @NonNull
  public final AppCompatImageView imgEpisode;

  @NonNull
  public final View overlay;

  private ItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull CardView card2, @NonNull TextView episodeDescription, @NonNull TextView episodeTxt,
      @NonNull AppCompatImageView imgEpisode, @NonNull View overlay) {
    this.rootView = rootView;
    this.card = card;
    this.card2 = card2;
    this.episodeDescription = episodeDescription;
    this.episodeTxt = episodeTxt;
    this.imgEpisode = imgEpisode;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params. Attachment happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // card is rootView itself and is cast before the lookups, so a root that is not a LinearLayout
    // throws ClassCastException ahead of any missing-ID check.
    LinearLayout card = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.card2;
      CardView card2 = (CardView) rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.episodeDescription;
      TextView episodeDescription = (TextView) rootView.findViewById(id);
      if (episodeDescription == null) {
        break missingId;
      }

      id = R.id.episodeTxt;
      TextView episodeTxt = (TextView) rootView.findViewById(id);
      if (episodeTxt == null) {
        break missingId;
      }

      id = R.id.imgEpisode;
      AppCompatImageView imgEpisode = (AppCompatImageView) rootView.findViewById(id);
      if (imgEpisode == null) {
        break missingId;
      }

      id = R.id.overlay;
      // overlay is kept as a plain View with no cast, so any widget class with this ID satisfies
      // the lookup.
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      return new ItemEpisodeBinding((LinearLayout) rootView, card, card2, episodeDescription,
          episodeTxt, imgEpisode, overlay);
    }
    // id holds the ID whose lookup came back null. For example, it is R.id.episodeTxt when card2
    // and episodeDescription were found but episodeTxt was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
