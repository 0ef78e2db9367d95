/*
 * Binds the card_edu_detail_horizontal layout, whose only required child is the rows_container
 * VerticalGridView under a LinearLayout root. Callers either inflate through one of the two
 * overloads or bind an existing view, and reach the root through getRoot.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardEduDetailHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalGridView rowsContainer;

  private CardEduDetailHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalGridView rowsContainer) {
    this.rootView = rootView;
    this.rowsContainer = rowsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEduDetailHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEduDetailHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_edu_detail_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEduDetailHorizontalBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // There is only one lookup, so the only possible error names rows_container.
    missingId: {
      id = R.id.rows_container;
      VerticalGridView rowsContainer = (VerticalGridView) rootView.findViewById(id);
      if (rowsContainer == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when rows_container exists.
      return new CardEduDetailHorizontalBinding((LinearLayout) rootView, rowsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
