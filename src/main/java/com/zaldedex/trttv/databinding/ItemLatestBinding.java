/*
 * Wraps the item_latest layout, whose root is a CardView exposed both by getRoot and as card,
 * holding a ProgressBar, an image and a plain overlay View. The inflate overloads end in bind,
 * which checks the three children in order and throws with the resource name of the first one
 * missing.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemLatestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar episodeProgressBar;

  @NonNull
  public final AppCompatImageView imgShow;

  @NonNull
  public final View overlay;

  private ItemLatestBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ProgressBar episodeProgressBar, @NonNull AppCompatImageView imgShow,
      @NonNull View overlay) {
    this.rootView = rootView;
    this.card = card;
    this.episodeProgressBar = episodeProgressBar;
    this.imgShow = imgShow;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes layout params. addView below then requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatestBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a CardView throws ClassCastException even when
    // all the child IDs exist.
    CardView card = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.episodeProgressBar;
      ProgressBar episodeProgressBar = (ProgressBar) rootView.findViewById(id);
      if (episodeProgressBar == null) {
        break missingId;
      }

      id = R.id.imgShow;
      AppCompatImageView imgShow = (AppCompatImageView) rootView.findViewById(id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.overlay;
      // No cast here: any View class carrying the overlay ID is accepted.
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      return new ItemLatestBinding((CardView) rootView, card, episodeProgressBar, imgShow, overlay);
    }
    // If imgShow is absent, id still equals R.id.imgShow and the message reads like Missing
    // required view with ID: <package>:id/imgShow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
