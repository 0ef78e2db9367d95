/*
 * Wraps an inflated item_profile view tree and keeps typed references to its parts. Both inflate
 * overloads end in bind, which looks up each required child by id under the root and hands them to
 * the private constructor. An instance therefore exists only once every view has been found.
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

/**
 * ViewBinding for [R.layout.item_profile]
 */
public final class ItemProfileBinding implements ViewBinding {
  /**
   * Same instance as profileItem, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final TextView nameProfile;

  @NonNull
  public final LinearLayout profileItem;

  @NonNull
  public final FrameLayout profileItemSubContainer;

  private ItemProfileBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull AppCompatImageView imgProfile, @NonNull TextView nameProfile,
      @NonNull LinearLayout profileItem, @NonNull FrameLayout profileItemSubContainer) {
    this.rootView = rootView;
    this.card = card;
    this.imgProfile = imgProfile;
    this.nameProfile = nameProfile;
    this.profileItem = profileItem;
    this.profileItemSubContainer = profileItemSubContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the layout root instead of the parent, and addView
    // below then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so any break leaves the block with id naming the first
    // view that was not found.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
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

      // A cast replaces a lookup because the root is this view; a root that is not a LinearLayout
      // throws ClassCastException, not the message below.
      LinearLayout profileItem = (LinearLayout) rootView;

      id = R.id.profile_item_sub_container;
      FrameLayout profileItemSubContainer = rootView.findViewById(id);
      if (profileItemSubContainer == null) {
        break missingId;
      }

      return new ItemProfileBinding((LinearLayout) rootView, card, imgProfile, nameProfile,
          profileItem, profileItemSubContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
