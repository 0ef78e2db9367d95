/*
 * Wraps the item_user layout, which has a FrameLayout root, and holds typed references to the
 * profile image, the two LinearLayout rows and the two text views. inflate builds the tree from
 * the layout and hands it to bind, and bind can also be called on a tree inflated elsewhere.
 * Lookups run in a fixed order, and the first absent ID stops binding with a NullPointerException
 * that names it. The only return follows all five checks, so a partly filled binding is never
 * produced.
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
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final LinearLayout itemMngBtn;

  /**
   * Unlike the root, this is found by ID lookup, so the view carrying item_user must be a
   * LinearLayout; the assignment in bind casts it.
   */
  @NonNull
  public final LinearLayout itemUser;

  @NonNull
  public final TextView manageProfile;

  @NonNull
  public final TextView username;

  /**
   * The constructor is private, so instances come only from bind after every argument has passed
   * its null check.
   */
  private ItemUserBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgProfile,
      @NonNull LinearLayout itemMngBtn, @NonNull LinearLayout itemUser,
      @NonNull TextView manageProfile, @NonNull TextView username) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.itemMngBtn = itemMngBtn;
    this.itemUser = itemUser;
    this.manageProfile = manageProfile;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params while attachToRoot stays false; addView then
    // attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing view's ID. For example,
    // if imgProfile and item_mng_btn resolve but item_user does not, id is R.id.item_user.
    missingId: {
      id = R.id.imgProfile;
      AppCompatImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.item_mng_btn;
      LinearLayout itemMngBtn = rootView.findViewById(id);
      if (itemMngBtn == null) {
        break missingId;
      }

      id = R.id.item_user;
      LinearLayout itemUser = rootView.findViewById(id);
      if (itemUser == null) {
        break missingId;
      }

      id = R.id.manage_profile;
      TextView manageProfile = rootView.findViewById(id);
      if (manageProfile == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeed, so a layout with
      // another root type fails with ClassCastException at this point.
      return new ItemUserBinding((FrameLayout) rootView, imgProfile, itemMngBtn, itemUser,
          manageProfile, username);
    }
    // Converts the stored ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
