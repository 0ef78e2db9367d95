/*
 * Wraps the item_profile_management layout, whose LinearLayout root doubles as itemMngBtn and
 * holds a manage_profile text view. bind checks that one child and builds the holder.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_profile_management]
 */
public final class ItemProfileManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMngBtn;

  @NonNull
  public final TextView manageProfile;

  private ItemProfileManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMngBtn, @NonNull TextView manageProfile) {
    this.rootView = rootView;
    this.itemMngBtn = itemMngBtn;
    this.manageProfile = manageProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before id is set, which is allowed because no break can happen until id is assigned
      // below; a root of another type throws ClassCastException here.
      LinearLayout itemMngBtn = (LinearLayout) rootView;

      id = R.id.manage_profile;
      TextView manageProfile = rootView.findViewById(id);
      if (manageProfile == null) {
        break missingId;
      }

      return new ItemProfileManagementBinding((LinearLayout) rootView, itemMngBtn, manageProfile);
    }
    // Reached only when manage_profile was not found, so the message always names that id, e.g. a
    // name of the form package:id/manage_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
