/*
 * Binds card_header, a FrameLayout root holding eleven children. They are two ListRowViews, two
 * FrameLayout buttons with their label TextViews, the description and latest_txt TextViews, an
 * information_bar LinearLayout, a logo ImageView and a PreviewCardView. bind looks up all eleven
 * IDs in a fixed order and returns an instance only when every one resolves, so callers can read
 * any field without null checks. inflate inflates, optionally attaches, and then delegates to
 * bind.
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
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;
import com.zaldedex.trttv.ui.cardView.PreviewCardView;

public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListRowView actionButtons;

  /**
   * FrameLayout holders for the buttons; their labels are the separate txtCancel and txtLogin
   * fields.
   */
  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnLogin;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout informationBar;

  @NonNull
  public final TextView latestTxt;

  /**
   * Separate from actionButtons: each one is found under its own ID, listRowView and
   * action_buttons.
   */
  @NonNull
  public final ListRowView listRowView;

  @NonNull
  public final ImageView logo;

  /**
   * Must be the app's PreviewCardView class; any other class under preview_card throws
   * ClassCastException in bind.
   */
  @NonNull
  public final PreviewCardView previewCard;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtLogin;

  private CardHeaderBinding(@NonNull FrameLayout rootView, @NonNull ListRowView actionButtons,
      @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnLogin,
      @NonNull TextView description, @NonNull LinearLayout informationBar,
      @NonNull TextView latestTxt, @NonNull ListRowView listRowView, @NonNull ImageView logo,
      @NonNull PreviewCardView previewCard, @NonNull TextView txtCancel,
      @NonNull TextView txtLogin) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.description = description;
    this.informationBar = informationBar;
    this.latestTxt = latestTxt;
    this.listRowView = listRowView;
    this.logo = logo;
    this.previewCard = previewCard;
    this.txtCancel = txtCancel;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so its layout_ attributes are not turned into
    // LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_header, parent, false);
    // Requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // The eleven lookups run in sequence, and when several views are missing only the earliest in
    // this order is reported. For example, a layout lacking both btn_login and txt_login reports
    // btn_login.
    missingId: {
      id = R.id.action_buttons;
      ListRowView actionButtons = (ListRowView) rootView.findViewById(id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      FrameLayout btnCancel = (FrameLayout) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_login;
      FrameLayout btnLogin = (FrameLayout) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.information_bar;
      LinearLayout informationBar = (LinearLayout) rootView.findViewById(id);
      if (informationBar == null) {
        break missingId;
      }

      id = R.id.latest_txt;
      TextView latestTxt = (TextView) rootView.findViewById(id);
      if (latestTxt == null) {
        break missingId;
      }

      id = R.id.listRowView;
      ListRowView listRowView = (ListRowView) rootView.findViewById(id);
      if (listRowView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.preview_card;
      PreviewCardView previewCard = (PreviewCardView) rootView.findViewById(id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = (TextView) rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = (TextView) rootView.findViewById(id);
      if (txtLogin == null) {
        break missingId;
      }

      // The root cast happens last, after every ID is found; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new CardHeaderBinding((FrameLayout) rootView, actionButtons, btnCancel, btnLogin,
          description, informationBar, latestTxt, listRowView, logo, previewCard, txtCancel,
          txtLogin);
    }
    // id is the ID of the failed lookup; for a layout missing only txt_login, it is
    // R.id.txt_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
