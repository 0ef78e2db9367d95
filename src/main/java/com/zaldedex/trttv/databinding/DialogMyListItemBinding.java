/*
 * Exposes the views of the dialog_my_list_item layout: a poster image, a remove card and a cancel
 * card, each card with a TextView label, under a FrameLayout root. Both inflate overloads end in
 * bind, which checks the five children in field order and throws a NullPointerException carrying
 * the first absent id's resource name; otherwise it builds the holder with final fields.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogMyListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cancelBtn;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final ImageView posterIv;

  @NonNull
  public final CardView removeItem;

  @NonNull
  public final TextView removeTxt;

  /**
   * Private, so holders come only through bind with every view already confirmed present.
   */
  private DialogMyListItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cancelBtn,
      @NonNull TextView cancelTxt, @NonNull ImageView posterIv, @NonNull CardView removeItem,
      @NonNull TextView removeTxt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelTxt = cancelTxt;
    this.posterIv = posterIv;
    this.removeItem = removeItem;
    this.removeTxt = removeTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; passing parent only lets the inflater build the root's
    // layout params from its layout_ attributes.
    View root = inflater.inflate(R.layout.dialog_my_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned inside the call's argument so that it names this lookup even when the
      // result is null and the block is left.
      CardView cancelBtn = rootView.findViewById(id = R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      TextView cancelTxt = rootView.findViewById(id = R.id.cancel_txt);
      if (cancelTxt == null) {
        break missingId;
      }

      ImageView posterIv = rootView.findViewById(id = R.id.poster_iv);
      if (posterIv == null) {
        break missingId;
      }

      CardView removeItem = rootView.findViewById(id = R.id.remove_item);
      if (removeItem == null) {
        break missingId;
      }

      TextView removeTxt = rootView.findViewById(id = R.id.remove_txt);
      if (removeTxt == null) {
        break missingId;
      }

      return new DialogMyListItemBinding((FrameLayout) rootView, cancelBtn, cancelTxt, posterIv,
          removeItem, removeTxt);
    }
    // For example, if cancel_btn and cancel_txt exist but poster_iv does not, id is R.id.poster_iv
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
