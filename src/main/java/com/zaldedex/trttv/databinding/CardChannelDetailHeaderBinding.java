/*
 * Wraps one inflated card_channel_detail_header layout and keeps direct references to its
 * FrameLayout root and five child views, so callers read fields instead of repeating lookups. Both
 * inflate overloads lead into bind, which is the only caller of the private constructor. bind
 * resolves each required ID in a fixed order and either returns a fully populated instance or
 * throws. The root also serves as mainContainerLayout, so those two fields always point at the
 * same view.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardChannelDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView layoutPreviewCard;

  @NonNull
  public final ListRowView listRowViewEpg;

  /**
   * Same object as the root, because bind casts rootView itself rather than searching for it by
   * ID.
   */
  @NonNull
  public final FrameLayout mainContainerLayout;

  @NonNull
  public final ImageView thumbnail;

  private CardChannelDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView channelLogo, @NonNull LinearLayout container,
      @NonNull CardView layoutPreviewCard, @NonNull ListRowView listRowViewEpg,
      @NonNull FrameLayout mainContainerLayout, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.container = container;
    this.layoutPreviewCard = layoutPreviewCard;
    this.listRowViewEpg = listRowViewEpg;
    this.mainContainerLayout = mainContainerLayout;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardChannelDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardChannelDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's own root. With true it would return
    // parent instead, and bind would search the wrong view. A non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.card_channel_detail_header, parent, false);
    // If attachToParent is true, parent must not be null; addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardChannelDetailHeaderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.channel_logo;
      ImageView channelLogo = (ImageView) rootView.findViewById(id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_preview_card;
      CardView layoutPreviewCard = (CardView) rootView.findViewById(id);
      if (layoutPreviewCard == null) {
        break missingId;
      }

      id = R.id.listRowViewEpg;
      ListRowView listRowViewEpg = (ListRowView) rootView.findViewById(id);
      if (listRowViewEpg == null) {
        break missingId;
      }

      // This step does no lookup and does not update id: the root is reused as
      // mainContainerLayout. A root that is not a FrameLayout fails with ClassCastException rather
      // than the missing-view error.
      FrameLayout mainContainerLayout = (FrameLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      return new CardChannelDetailHeaderBinding((FrameLayout) rootView, channelLogo, container,
          layoutPreviewCard, listRowViewEpg, mainContainerLayout, thumbnail);
    }
    // id still holds the ID from the failed step. For example, if only thumbnail is absent, id is
    // R.id.thumbnail and the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
