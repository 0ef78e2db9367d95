/*
 * Binds the card_featured layout, which is rooted at a CardView. It exposes the action-buttons
 * row, the description, the feautured_card container, a PreviewCardView and two ImageViews. The
 * root is also published as card, so rootView, card and getRoot all refer to one view. inflate
 * feeds bind, which checks six IDs in order and throws, naming the first one that is absent.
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
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;
import com.zaldedex.trttv.ui.cardView.PreviewCardView;

public final class CardFeaturedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ListRowView actionButtons;

  /**
   * Same object as the private rootView; bind assigns it from the root cast.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout feauturedCard;

  /**
   * Typed as the app's PreviewCardView. The view under layout_preview_card must be that class, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final PreviewCardView layoutPreviewCard;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView posterIv;

  private CardFeaturedBinding(@NonNull CardView rootView, @NonNull ListRowView actionButtons,
      @NonNull CardView card, @NonNull TextView description, @NonNull LinearLayout feauturedCard,
      @NonNull PreviewCardView layoutPreviewCard, @NonNull ImageView logo,
      @NonNull ImageView posterIv) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.card = card;
    this.description = description;
    this.feauturedCard = feauturedCard;
    this.layoutPreviewCard = layoutPreviewCard;
    this.logo = logo;
    this.posterIv = posterIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the card root; the addView below is the only way the view
    // joins parent.
    View root = inflater.inflate(R.layout.card_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFeaturedBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.action_buttons;
      ListRowView actionButtons = (ListRowView) rootView.findViewById(id);
      if (actionButtons == null) {
        break missingId;
      }

      // Reusing the root here leaves id at R.id.action_buttons. The next step reassigns id before
      // any further break, so error messages still name the view that is actually missing.
      CardView card = (CardView) rootView;

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.feautured_card;
      LinearLayout feauturedCard = (LinearLayout) rootView.findViewById(id);
      if (feauturedCard == null) {
        break missingId;
      }

      id = R.id.layout_preview_card;
      // The view is found by ID and then cast; a view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      PreviewCardView layoutPreviewCard = (PreviewCardView) rootView.findViewById(id);
      if (layoutPreviewCard == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.poster_iv;
      ImageView posterIv = (ImageView) rootView.findViewById(id);
      if (posterIv == null) {
        break missingId;
      }

      return new CardFeaturedBinding((CardView) rootView, actionButtons, card, description,
          feauturedCard, layoutPreviewCard, logo, posterIv);
    }
    // For example, when only poster_iv is absent, every earlier lookup passes and id is
    // R.id.poster_iv at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
