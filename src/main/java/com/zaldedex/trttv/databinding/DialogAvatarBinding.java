/*
 * Collects the views of the dialog_avatar layout: a leanback ListRowView for avatars, a cancel
 * card with its label, a progress bar, and the FrameLayout root. bind looks up the four children
 * in field order, recording each id before searching so that a failure reports the right resource,
 * and throws a NullPointerException on the first one absent. dialogAvatar is the root cast rather
 * than a child, so it and getRoot refer to the same FrameLayout.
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
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListRowView avatarList;

  @NonNull
  public final CardView cancelBtn;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final FrameLayout dialogAvatar;

  @NonNull
  public final ProgressBar progress;

  private DialogAvatarBinding(@NonNull FrameLayout rootView, @NonNull ListRowView avatarList,
      @NonNull CardView cancelBtn, @NonNull TextView cancelTxt, @NonNull FrameLayout dialogAvatar,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.cancelBtn = cancelBtn;
    this.cancelTxt = cancelTxt;
    this.dialogAvatar = dialogAvatar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout_ attributes
    // on the layout's root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order avatar_list, cancel_btn, cancel_txt, progress; if cancel_txt and
      // progress are both absent, only cancel_txt is reported.
      ListRowView avatarList = rootView.findViewById(id = R.id.avatar_list);
      if (avatarList == null) {
        break missingId;
      }

      CardView cancelBtn = rootView.findViewById(id = R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      TextView cancelTxt = rootView.findViewById(id = R.id.cancel_txt);
      if (cancelTxt == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be the reported missing view; the
      // cast needs the layout's root to be a FrameLayout or it throws ClassCastException.
      FrameLayout dialogAvatar = (FrameLayout) rootView;

      ProgressBar progress = rootView.findViewById(id = R.id.progress);
      if (progress == null) {
        break missingId;
      }

      return new DialogAvatarBinding((FrameLayout) rootView, avatarList, cancelBtn, cancelTxt,
          dialogAvatar, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
