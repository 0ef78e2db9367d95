/*
 * Holds typed references to the nineteen views of the dialog_profile_add_and_edit_detail layout so
 * callers can reach them without their own lookups. An instance comes either from inflate, which
 * builds the layout from resources and then hands its root to bind, or from bind directly on a
 * root the caller already inflated. bind resolves each id in a fixed order and stops at the first
 * one absent, throwing a NullPointerException that names that id. Only when every lookup succeeds
 * does it call the private constructor, whose root must be a LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogProfileAddAndEditDetailBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout border;

  @NonNull
  public final CardView cancelProfile;

  @NonNull
  public final TextView cancelProfileTxt;

  @NonNull
  public final CardView deleteProfile;

  @NonNull
  public final TextView deleteProfileTxt;

  @NonNull
  public final ListRowView deleteSpaceItems;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout keyboard;

  @NonNull
  public final ListRowView keyboardItems;

  @NonNull
  public final LinearLayout middleSection;

  @NonNull
  public final FrameLayout profile;

  @NonNull
  public final FrameLayout profileFrm;

  @NonNull
  public final LinearLayout profileSection;

  @NonNull
  public final CardView saveProfile;

  @NonNull
  public final TextView saveProfileTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView username;

  @NonNull
  public final FrameLayout usernameBg;

  @NonNull
  public final View view;

  private DialogProfileAddAndEditDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout border, @NonNull CardView cancelProfile,
      @NonNull TextView cancelProfileTxt, @NonNull CardView deleteProfile,
      @NonNull TextView deleteProfileTxt, @NonNull ListRowView deleteSpaceItems,
      @NonNull ImageView img, @NonNull LinearLayout keyboard, @NonNull ListRowView keyboardItems,
      @NonNull LinearLayout middleSection, @NonNull FrameLayout profile,
      @NonNull FrameLayout profileFrm, @NonNull LinearLayout profileSection,
      @NonNull CardView saveProfile, @NonNull TextView saveProfileTxt, @NonNull TextView title,
      @NonNull TextView username, @NonNull FrameLayout usernameBg, @NonNull View view) {
    this.rootView = rootView;
    this.border = border;
    this.cancelProfile = cancelProfile;
    this.cancelProfileTxt = cancelProfileTxt;
    this.deleteProfile = deleteProfile;
    this.deleteProfileTxt = deleteProfileTxt;
    this.deleteSpaceItems = deleteSpaceItems;
    this.img = img;
    this.keyboard = keyboard;
    this.keyboardItems = keyboardItems;
    this.middleSection = middleSection;
    this.profile = profile;
    this.profileFrm = profileFrm;
    this.profileSection = profileSection;
    this.saveProfile = saveProfile;
    this.saveProfileTxt = saveProfileTxt;
    this.title = title;
    this.username = username;
    this.usernameBg = usernameBg;
    this.view = view;
  }

  /**
   * Returns LinearLayout rather than the View declared by ViewBinding, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout_ attributes from the XML get no
   * parent to apply to, and the caller must add the returned root to a container or dialog itself.
   */
  @NonNull
  public static DialogProfileAddAndEditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only to produce matching layout params. Attaching is
   * done afterwards with addView because inflating with attachToRoot true would return the parent
   * instead of the layout's own root, and bind would then receive the wrong view.
   */
  @NonNull
  public static DialogProfileAddAndEditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile_add_and_edit_detail, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileAddAndEditDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A break leaves this block early and skips the return, so control falls through to the throw
    // below with id still holding the failed lookup. For example, if border is found but
    // cancel_profile is not, id equals R.id.cancel_profile when the exception is built.
    missingId: {
      id = R.id.border;
      FrameLayout border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.cancel_profile;
      CardView cancelProfile = rootView.findViewById(id);
      if (cancelProfile == null) {
        break missingId;
      }

      id = R.id.cancel_profile_txt;
      TextView cancelProfileTxt = rootView.findViewById(id);
      if (cancelProfileTxt == null) {
        break missingId;
      }

      id = R.id.delete_profile;
      CardView deleteProfile = rootView.findViewById(id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.delete_profile_txt;
      TextView deleteProfileTxt = rootView.findViewById(id);
      if (deleteProfileTxt == null) {
        break missingId;
      }

      id = R.id.deleteSpaceItems;
      ListRowView deleteSpaceItems = rootView.findViewById(id);
      if (deleteSpaceItems == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.keyboard;
      LinearLayout keyboard = rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_items;
      ListRowView keyboardItems = rootView.findViewById(id);
      if (keyboardItems == null) {
        break missingId;
      }

      id = R.id.middle_section;
      LinearLayout middleSection = rootView.findViewById(id);
      if (middleSection == null) {
        break missingId;
      }

      id = R.id.profile;
      FrameLayout profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profile_frm;
      FrameLayout profileFrm = rootView.findViewById(id);
      if (profileFrm == null) {
        break missingId;
      }

      id = R.id.profile_section;
      LinearLayout profileSection = rootView.findViewById(id);
      if (profileSection == null) {
        break missingId;
      }

      id = R.id.save_profile;
      CardView saveProfile = rootView.findViewById(id);
      if (saveProfile == null) {
        break missingId;
      }

      id = R.id.save_profile_txt;
      TextView saveProfileTxt = rootView.findViewById(id);
      if (saveProfileTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_bg;
      FrameLayout usernameBg = rootView.findViewById(id);
      if (usernameBg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new DialogProfileAddAndEditDetailBinding((LinearLayout) rootView, border, cancelProfile,
          cancelProfileTxt, deleteProfile, deleteProfileTxt, deleteSpaceItems, img, keyboard,
          keyboardItems, middleSection, profile, profileFrm, profileSection, saveProfile,
          saveProfileTxt, title, username, usernameBg, view);
    }
    // getResourceName gives the full name in package:type/entry form, which makes the message
    // identify the exact view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
