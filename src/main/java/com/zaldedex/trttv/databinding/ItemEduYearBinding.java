/*
 * Wraps an inflated item_edu_year tree with a FrameLayout root and one required TextView. inflate
 * builds the tree detached, attaches it only on request and then calls bind. bind looks up the
 * text by id and throws if it is absent.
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

/**
 * ViewBinding for [R.layout.item_edu_year]
 */
public final class ItemEduYearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child the binding exposes, found by id year.
   */
  @NonNull
  public final TextView year;

  private ItemEduYearBinding(@NonNull FrameLayout rootView, @NonNull TextView year) {
    this.rootView = rootView;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEduYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEduYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root is returned; it is attached separately when requested.
    View root = inflater.inflate(R.layout.item_edu_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEduYearBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    missingId: {
      // year is the only lookup, so it is the only id the exception can name.
      id = R.id.year;
      TextView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; other types throw ClassCastException.
      return new ItemEduYearBinding((FrameLayout) rootView, year);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
