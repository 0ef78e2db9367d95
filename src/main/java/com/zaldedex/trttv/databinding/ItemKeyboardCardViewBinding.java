/*
 * Wraps the item_keyboard_card_view layout, a FrameLayout root that is also exposed as keyboard
 * and holds one TextView, item_text. inflate builds the tree and passes it to bind, which finds
 * the text view and throws with its resource name if it is absent.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemKeyboardCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final FrameLayout keyboard;

  private ItemKeyboardCardViewBinding(@NonNull FrameLayout rootView, @NonNull TextView itemText,
      @NonNull FrameLayout keyboard) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent supplies layout params only. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_keyboard_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_text;
      TextView itemText = (TextView) rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // keyboard aliases the root. This cast runs only after item_text is found, so a wrong root
      // class throws ClassCastException instead of the missing-ID error.
      FrameLayout keyboard = (FrameLayout) rootView;

      return new ItemKeyboardCardViewBinding((FrameLayout) rootView, itemText, keyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
