/*
 * Wraps an inflated item_avatar tree whose root must be a FrameLayout. It holds three required
 * children as final fields: an ImageView between two plain Views named border and overlay. inflate
 * builds the tree detached, attaches it only on request and then calls bind. bind looks up each
 * child by id and throws on the first missing one.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * ViewBinding for [R.layout.item_avatar]
 */
public final class ItemAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * border and overlay are typed as plain View, so a widget of any kind carrying these ids passes
   * the lookup.
   */
  @NonNull
  public final View border;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View overlay;

  private ItemAvatarBinding(@NonNull FrameLayout rootView, @NonNull View border,
      @NonNull ImageView img, @NonNull View overlay) {
    this.rootView = rootView;
    this.border = border;
    this.img = img;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root comes back; attachment is a separate step.
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    // Each failed lookup breaks to the throw after this block, and a full set returns from inside
    // it.
    missingId: {
      id = R.id.border;
      View border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // overlay is checked last, so it is reported only when border and img were both found.
      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException rather
      // than the missing-view error.
      return new ItemAvatarBinding((FrameLayout) rootView, border, img, overlay);
    }
    // Names the missing view by resource name rather than by raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
