/*
 * Gives typed access to the dialog_blanked_login layout: a close card and a go-login card, each
 * with its TextView label, plus a poster image, all beneath a FrameLayout root. Every child is
 * required; bind checks them in declared order and either constructs the holder or throws a
 * NullPointerException that names the first missing id. The root has no public field of its own
 * and is reachable only through getRoot.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogBlankedLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView closeBtn;

  @NonNull
  public final TextView closeTxt;

  @NonNull
  public final CardView goLoginBtn;

  @NonNull
  public final TextView goLoginTxt;

  @NonNull
  public final AppCompatImageView posterIv;

  /**
   * Private, so a holder exists only after bind has confirmed all five children.
   */
  private DialogBlankedLoginBinding(@NonNull FrameLayout rootView, @NonNull CardView closeBtn,
      @NonNull TextView closeTxt, @NonNull CardView goLoginBtn, @NonNull TextView goLoginTxt,
      @NonNull AppCompatImageView posterIv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.closeTxt = closeTxt;
    this.goLoginBtn = goLoginBtn;
    this.goLoginTxt = goLoginTxt;
    this.posterIv = posterIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlankedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlankedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_blanked_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlankedLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      CardView closeBtn = rootView.findViewById(id = R.id.close_btn);
      if (closeBtn == null) {
        break missingId;
      }

      TextView closeTxt = rootView.findViewById(id = R.id.close_txt);
      if (closeTxt == null) {
        break missingId;
      }

      CardView goLoginBtn = rootView.findViewById(id = R.id.go_login_btn);
      if (goLoginBtn == null) {
        break missingId;
      }

      TextView goLoginTxt = rootView.findViewById(id = R.id.go_login_txt);
      if (goLoginTxt == null) {
        break missingId;
      }

      // The poster is typed as AppCompatImageView, so the view with this id must be that class or
      // a subclass, or the assignment throws ClassCastException.
      AppCompatImageView posterIv = rootView.findViewById(id = R.id.poster_iv);
      if (posterIv == null) {
        break missingId;
      }

      return new DialogBlankedLoginBinding((FrameLayout) rootView, closeBtn, closeTxt, goLoginBtn,
          goLoginTxt, posterIv);
    }
    // Reached only through a break, so id is the last value assigned, for example
    // R.id.go_login_btn when both close views were found and the go-login card was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
