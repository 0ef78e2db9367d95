/*
 * Wraps the item_profile_add layout: a LinearLayout root also exposed as profileItem, with a
 * TextView add_profile, a CardView card, an image imgProfile and a FrameLayout
 * profile_item_sub_container. Both inflate overloads build the tree and finish in bind. bind looks
 * up the four children by ID in order and throws naming the first missing one, so every returned
 * binding has all its fields non-null.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemProfileAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addProfile;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final LinearLayout profileItem;

  @NonNull
  public final FrameLayout profileItemSubContainer;

  private ItemProfileAddBinding(@NonNull LinearLayout rootView, @NonNull TextView addProfile,
      @NonNull CardView card, @NonNull AppCompatImageView imgProfile,
      @NonNull LinearLayout profileItem, @NonNull FrameLayout profileItemSubContainer) {
    this.rootView = rootView;
    this.addProfile = addProfile;
    this.card = card;
    this.imgProfile = imgProfile;
    this.profileItem = profileItem;
    this.profileItemSubContainer = profileItemSubContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is done below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_profile_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAddBinding bind(@NonNull View rootView) {
    int id;
    // The order is add_profile, card, imgProfile, profile_item_sub_container, with id set before
    // each search. If only the sub container is missing, the first three lookups succeed and the
    // message names profile_item_sub_container.
    missingId: {
      id = R.id.add_profile;
      TextView addProfile = (TextView) rootView.findViewById(id);
      if (addProfile == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = (CardView) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      AppCompatImageView imgProfile = (AppCompatImageView) rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // profileItem aliases the root and is cast after three lookups, so a wrong root class throws
      // ClassCastException only once those views were found.
      LinearLayout profileItem = (LinearLayout) rootView;

      id = R.id.profile_item_sub_container;
      FrameLayout profileItemSubContainer = (FrameLayout) rootView.findViewById(id);
      if (profileItemSubContainer == null) {
        break missingId;
      }

      return new ItemProfileAddBinding((LinearLayout) rootView, addProfile, card, imgProfile,
          profileItem, profileItemSubContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
