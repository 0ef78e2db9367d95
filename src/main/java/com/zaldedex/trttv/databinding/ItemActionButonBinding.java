/*
 * Wraps an inflated item_action_buton tree. Its LinearLayout root serves as both rootView and
 * actionButton, and an ImageView and a TextView are held alongside it. inflate builds the tree
 * detached and attaches it only on request before calling bind. bind casts the root and looks up
 * the two children by id, throwing if either is absent.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * Binding for item_action_buton, whose root is itself the actionButton view.
 */
public final class ItemActionButonBinding implements ViewBinding {
  /**
   * Same object as actionButton; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionButton is the root LinearLayout itself, so itemView focus is its focus.
   */
  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView actionText;

  private ItemActionButonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionButton,
      @NonNull ImageView actionImage, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionImage = actionImage;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionButonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionButonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the root is returned; the root is added to the parent
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_buton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionButonBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    missingId: {
      // No lookup is needed for the root, and a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout actionButton = (LinearLayout) rootView;

      // action_image is checked before action_text, so when both are missing the error names
      // action_image.
      id = R.id.action_image;
      ImageView actionImage = rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // Both root arguments are the same view, one kept as rootView and one as actionButton.
      return new ItemActionButonBinding((LinearLayout) rootView, actionButton, actionImage,
          actionText);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
