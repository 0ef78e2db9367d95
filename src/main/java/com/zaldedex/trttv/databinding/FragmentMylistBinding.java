/*
 * Binds the fragment_mylist layout: a LinearLayout root with four child views. inflate builds the
 * layout and passes its root to bind. bind resolves edit_container, edit_text, mylist_items and
 * not_result_text in that order and stops at the first missing one with a NullPointerException
 * naming it.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class FragmentMylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView editContainer;

  @NonNull
  public final TextView editText;

  @NonNull
  public final ListRowView mylistItems;

  @NonNull
  public final TextView notResultText;

  private FragmentMylistBinding(@NonNull LinearLayout rootView, @NonNull CardView editContainer,
      @NonNull TextView editText, @NonNull ListRowView mylistItems,
      @NonNull TextView notResultText) {
    this.rootView = rootView;
    this.editContainer = editContainer;
    this.editText = editText;
    this.mylistItems = mylistItems;
    this.notResultText = notResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView afterwards keeps root as the layout's own LinearLayout.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_mylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMylistBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Each break skips the return and falls through to the throw, carrying the failing id. For
    // example, if mylist_items is absent, the two checks before it pass and the message names
    // mylist_items.
    missingId: {
      id = R.id.edit_container;
      CardView editContainer = rootView.findViewById(id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.mylist_items;
      ListRowView mylistItems = rootView.findViewById(id);
      if (mylistItems == null) {
        break missingId;
      }

      id = R.id.not_result_text;
      TextView notResultText = rootView.findViewById(id);
      if (notResultText == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when all four views exist; a different root type
      // throws ClassCastException here.
      return new FragmentMylistBinding((LinearLayout) rootView, editContainer, editText,
          mylistItems, notResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
