/*
 * Wraps an inflated item_profile_edit tree, which has the same card, image, name and container
 * views as the plain profile item plus an icon and an overlay frame. inflate creates the tree, and
 * bind collects the six child references and the root into one immutable holder. A missing child
 * stops construction with an exception instead of leaving a null field.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_profile_edit]
 */
public final class ItemProfileEditBinding implements ViewBinding {
  /**
   * The layout root; profileItem refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final TextView nameProfile;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final LinearLayout profileItem;

  @NonNull
  public final FrameLayout profileItemSubContainer;

  private ItemProfileEditBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull ImageView icon, @NonNull AppCompatImageView imgProfile,
      @NonNull TextView nameProfile, @NonNull FrameLayout overlay,
      @NonNull LinearLayout profileItem, @NonNull FrameLayout profileItemSubContainer) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.imgProfile = imgProfile;
    this.nameProfile = nameProfile;
    this.overlay = overlay;
    this.profileItem = profileItem;
    this.profileItemSubContainer = profileItemSubContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so the return
    // value is always the new root.
    View root = inflater.inflate(R.layout.item_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order (card, icon, imgProfile, name_profile, overlay, then
    // profile_item_sub_container), and only the first absent one is reported.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      // findViewById infers the target type, so a view with this id that is not an ImageView fails
      // with ClassCastException rather than the missing-view error.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      AppCompatImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.name_profile;
      TextView nameProfile = rootView.findViewById(id);
      if (nameProfile == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      LinearLayout profileItem = (LinearLayout) rootView;

      id = R.id.profile_item_sub_container;
      FrameLayout profileItemSubContainer = rootView.findViewById(id);
      if (profileItemSubContainer == null) {
        break missingId;
      }

      return new ItemProfileEditBinding((LinearLayout) rootView, card, icon, imgProfile, nameProfile,
          overlay, profileItem, profileItemSubContainer);
    }
    // Example: if overlay is absent, id still equals R.id.overlay, getResourceName yields a name
    // of the form package:id/overlay, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
