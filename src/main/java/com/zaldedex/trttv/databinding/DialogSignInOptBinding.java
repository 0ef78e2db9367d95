/*
 * Holds typed references to the sixteen views of the dialog_sign_in_opt layout under a FrameLayout
 * root. It is used on its own through inflate, and also inside DialogSignInBinding, which passes
 * the view it found under layout_sign_in_opt straight to bind. bind resolves each id in a fixed
 * order within the root's subtree, throwing a NullPointerException for the first one missing. Only
 * after all sixteen are found does it build the instance.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogSignInOptBinding implements ViewBinding {
  /**
   * When this binding is created by DialogSignInBinding, this is the included view found by
   * layout_sign_in_opt rather than a freshly inflated layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnRefresh;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView link;

  @NonNull
  public final LinearLayout linkError;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final FrameLayout logInWEmail;

  @NonNull
  public final TextView loginDirect;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout qrError;

  @NonNull
  public final LinearLayout qrLayout;

  @NonNull
  public final LinearLayout signInLayout;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtRefresh;

  /**
   * Private, so bind is the only way in; every field it receives has already been checked for
   * null.
   */
  private DialogSignInOptBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnCancel,
      @NonNull FrameLayout btnRefresh, @NonNull TextView code, @NonNull TextView link,
      @NonNull LinearLayout linkError, @NonNull LinearLayout linkLayout,
      @NonNull FrameLayout logInWEmail, @NonNull TextView loginDirect, @NonNull ProgressBar progress,
      @NonNull ImageView qrCode, @NonNull LinearLayout qrError, @NonNull LinearLayout qrLayout,
      @NonNull LinearLayout signInLayout, @NonNull TextView txtCancel, @NonNull TextView txtEmail,
      @NonNull TextView txtRefresh) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRefresh = btnRefresh;
    this.code = code;
    this.link = link;
    this.linkError = linkError;
    this.linkLayout = linkLayout;
    this.logInWEmail = logInWEmail;
    this.loginDirect = loginDirect;
    this.progress = progress;
    this.qrCode = qrCode;
    this.qrError = qrError;
    this.qrLayout = qrLayout;
    this.signInLayout = signInLayout;
    this.txtCancel = txtCancel;
    this.txtEmail = txtEmail;
    this.txtRefresh = txtRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is called separately so that root stays this layout's own FrameLayout. If
   * LayoutInflater attached it, the call would return the parent instead, and bind would search
   * the wrong view. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogSignInOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_in_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches only rootView and its descendants. So when this is bound as a nested
   * layout, ids are resolved inside that include and not elsewhere in the dialog. If an id occurs
   * twice within the subtree, the first match found is the one kept.
   */
  @NonNull
  public static DialogSignInOptBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      FrameLayout btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.link_error;
      LinearLayout linkError = rootView.findViewById(id);
      if (linkError == null) {
        break missingId;
      }

      id = R.id.link_layout;
      LinearLayout linkLayout = rootView.findViewById(id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.log_in_w_email;
      FrameLayout logInWEmail = rootView.findViewById(id);
      if (logInWEmail == null) {
        break missingId;
      }

      id = R.id.login_direct;
      TextView loginDirect = rootView.findViewById(id);
      if (loginDirect == null) {
        break missingId;
      }

      // R.id.progress is also looked up by DialogProfileManagementBinding. Ids are shared across
      // layouts, and only the lookup scope keeps the two apart.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_error;
      LinearLayout qrError = rootView.findViewById(id);
      if (qrError == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      LinearLayout qrLayout = rootView.findViewById(id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_layout;
      LinearLayout signInLayout = rootView.findViewById(id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_refresh;
      TextView txtRefresh = rootView.findViewById(id);
      if (txtRefresh == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a wrong root type shows up as ClassCastException only
      // when every id is present.
      return new DialogSignInOptBinding((FrameLayout) rootView, btnCancel, btnRefresh, code, link,
          linkError, linkLayout, logInWEmail, loginDirect, progress, qrCode, qrError, qrLayout,
          signInLayout, txtCancel, txtEmail, txtRefresh);
    }
    // id still holds the lookup that failed. For example, if only txt_refresh is missing, the
    // message names txt_refresh, since the fifteen checks before it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
