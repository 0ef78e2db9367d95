/*
 * Wraps the item_epg_listrow layout: a LinearLayout root, exposed both by getRoot and as epgCard,
 * containing a TextView and a leanback ListRowView. bind resolves the two children in a fixed
 * order and builds the holder. Both inflate overloads route through bind, so every instance has
 * all its fields set.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemEpgListrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout epgCard;

  @NonNull
  public final TextView epgText;

  @NonNull
  public final ListRowView listRowView;

  private ItemEpgListrowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout epgCard,
      @NonNull TextView epgText, @NonNull ListRowView listRowView) {
    this.rootView = rootView;
    this.epgCard = epgCard;
    this.epgText = epgText;
    this.listRowView = listRowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. When attachToParent is true the view
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_epg_listrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgListrowBinding bind(@NonNull View rootView) {
    // epgCard and rootView are the same object. The cast throws ClassCastException before any
    // lookup if the layout root is not a LinearLayout.
    LinearLayout epgCard = (LinearLayout) rootView;

    int id;
    missingId: {
      // If epg_text is missing, the block exits with id still set to it, so the message names
      // epg_text even when listRowView is absent too.
      id = R.id.epg_text;
      TextView epgText = (TextView) rootView.findViewById(id);
      if (epgText == null) {
        break missingId;
      }

      id = R.id.listRowView;
      ListRowView listRowView = (ListRowView) rootView.findViewById(id);
      if (listRowView == null) {
        break missingId;
      }

      return new ItemEpgListrowBinding((LinearLayout) rootView, epgCard, epgText, listRowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
