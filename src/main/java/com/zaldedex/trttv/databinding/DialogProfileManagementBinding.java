/*
 * Holds the four views of the dialog_profile_management layout under a FrameLayout root. inflate
 * builds the layout and passes its root to bind. bind checks manage_profile_btn, profile_items,
 * progress and title in that order, stops at the first one missing and throws a
 * NullPointerException naming it. When all four are found, it passes them to the private
 * constructor.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogProfileManagementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView manageProfileBtn;

  @NonNull
  public final ListRowView profileItems;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private DialogProfileManagementBinding(@NonNull FrameLayout rootView,
      @NonNull TextView manageProfileBtn, @NonNull ListRowView profileItems,
      @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.manageProfileBtn = manageProfileBtn;
    this.profileItems = profileItems;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the separate addView, so root is always the dialog's own
    // FrameLayout. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_profile_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileManagementBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.manage_profile_btn;
      TextView manageProfileBtn = rootView.findViewById(id);
      if (manageProfileBtn == null) {
        break missingId;
      }

      id = R.id.profile_items;
      ListRowView profileItems = rootView.findViewById(id);
      if (profileItems == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views were found; a non-FrameLayout root fails here with
      // ClassCastException.
      return new DialogProfileManagementBinding((FrameLayout) rootView, manageProfileBtn,
          profileItems, progress, title);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
