/*
 * Binds the fragment_epg layout: a FrameLayout root holding one VerticalGridView under
 * rows_container. inflate builds the layout and hands its root to bind. bind checks that single
 * id, throws a NullPointerException naming it if it is absent, and otherwise wraps both views.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class FragmentEpgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalGridView rowsContainer;

  private FragmentEpgBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalGridView rowsContainer) {
    this.rootView = rootView;
    this.rowsContainer = rowsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The separate addView keeps root as the FrameLayout itself, not the parent; a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.rows_container;
      VerticalGridView rowsContainer = rootView.findViewById(id);
      if (rowsContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast is reached only after rows_container is found.
      return new FragmentEpgBinding((FrameLayout) rootView, rowsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
