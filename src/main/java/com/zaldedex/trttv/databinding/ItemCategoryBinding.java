/*
 * Wraps an inflated item_category tree whose root must be a FrameLayout. It holds four required
 * children as final fields: two TextViews, an ImageView and a LinearLayout. inflate builds the
 * tree detached, adds it to the parent only on request and passes it to bind. bind looks up each
 * child by id in a fixed order and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * Binding for item_category, the menu row shared by the category, genre and channel lists.
 */
public final class ItemCategoryBinding implements ViewBinding {
  /**
   * The FrameLayout root, distinct from itemMenu, which is a child found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView icon;

  /**
   * itemMenu is a LinearLayout inside the root, found by the id item_menu, not the root itself.
   */
  @NonNull
  public final LinearLayout itemMenu;

  @NonNull
  public final TextView title;

  private ItemCategoryBinding(@NonNull FrameLayout rootView, @NonNull TextView back,
      @NonNull ImageView icon, @NonNull LinearLayout itemMenu, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.icon = icon;
    this.itemMenu = itemMenu;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the layout root is returned even when a parent is given.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    // Lookups go back, icon, item_menu, title. A layout missing icon and title reports icon,
    // because the block breaks on the first null.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_menu;
      LinearLayout itemMenu = rootView.findViewById(id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other type fails with ClassCastException instead of
      // the missing-view error.
      return new ItemCategoryBinding((FrameLayout) rootView, back, icon, itemMenu, title);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
