/*
 * Binds the dialog_error layout, a LinearLayout holding an error description TextView and a retry
 * control made of a FrameLayout with its own TextView label. bind finds the three children in
 * order and throws a NullPointerException naming the first absent id; otherwise it builds the
 * holder, and getRoot returns the LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errDescription;

  @NonNull
  public final FrameLayout retryBtn;

  @NonNull
  public final TextView retryBtnText;

  private DialogErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errDescription,
      @NonNull FrameLayout retryBtn, @NonNull TextView retryBtnText) {
    this.rootView = rootView;
    this.errDescription = errDescription;
    this.retryBtn = retryBtn;
    this.retryBtnText = retryBtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView errDescription = rootView.findViewById(id = R.id.err_description);
      if (errDescription == null) {
        break missingId;
      }

      // The retry control is a FrameLayout, not a Button, so the view with this id must be a
      // FrameLayout or subclass or the assignment throws ClassCastException.
      FrameLayout retryBtn = rootView.findViewById(id = R.id.retry_btn);
      if (retryBtn == null) {
        break missingId;
      }

      TextView retryBtnText = rootView.findViewById(id = R.id.retry_btn_text);
      if (retryBtnText == null) {
        break missingId;
      }

      // The root is only cast here, after all lookups, so a root of the wrong type throws
      // ClassCastException only once every child has been found.
      return new DialogErrorBinding((LinearLayout) rootView, errDescription, retryBtn,
          retryBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
