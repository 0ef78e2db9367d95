/*
 * Wraps the item_menu_user layout: a LinearLayout root, also exposed as itemUser, with an arrow
 * ImageView, a profile image, a user_img CardView and a username TextView. bind resolves the four
 * children by ID in order and returns a holder with every field set, or throws naming the first
 * missing ID. Both inflate overloads finish in bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemMenuUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final LinearLayout itemUser;

  @NonNull
  public final CardView userImg;

  @NonNull
  public final TextView username;

  private ItemMenuUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull AppCompatImageView imgProfile, @NonNull LinearLayout itemUser,
      @NonNull CardView userImg, @NonNull TextView username) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.imgProfile = imgProfile;
    this.itemUser = itemUser;
    this.userImg = userImg;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. The manual addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuUserBinding bind(@NonNull View rootView) {
    int id;
    // Checks run arrow_down, imgProfile, user_img, username, and each assigns id first, so the
    // exception names the first absent view. For example, it names user_img when both images exist
    // but user_img does not.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = (ImageView) rootView.findViewById(id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      AppCompatImageView imgProfile = (AppCompatImageView) rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // itemUser is the root itself, cast midway through the lookups. A root that is not a
      // LinearLayout throws ClassCastException here only when arrow_down and imgProfile were both
      // found.
      LinearLayout itemUser = (LinearLayout) rootView;

      id = R.id.user_img;
      CardView userImg = (CardView) rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = (TextView) rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new ItemMenuUserBinding((LinearLayout) rootView, arrowDown, imgProfile, itemUser, userImg, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
