/*
 * Wraps an inflated item_delete_space_card tree with a FrameLayout root and one required
 * ImageView. inflate builds the tree detached, attaches it only on request and then calls bind.
 * bind looks up the image by id and throws if it is absent.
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
 * ViewBinding for [R.layout.item_delete_space_card]
 */
public final class ItemDeleteSpaceCardBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView spaceDelete;

  private ItemDeleteSpaceCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView spaceDelete) {
    this.rootView = rootView;
    this.spaceDelete = spaceDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteSpaceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteSpaceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root is returned; attaching is done separately.
    View root = inflater.inflate(R.layout.item_delete_space_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteSpaceCardBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    // space_delete is the only lookup, so it is the only id the exception can name.
    missingId: {
      id = R.id.space_delete;
      ImageView spaceDelete = rootView.findViewById(id);
      if (spaceDelete == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new ItemDeleteSpaceCardBinding((FrameLayout) rootView, spaceDelete);
    }
    // Resolves space_delete's numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
