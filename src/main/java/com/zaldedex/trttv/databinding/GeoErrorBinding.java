/*
 * Wraps an inflated geo_error tree whose root is a LinearLayout. It exposes that root and one
 * required TextView as final fields. inflate builds the tree detached and attaches it only on
 * request, then calls bind. bind can also be given an already inflated root directly.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

/**
 * Binding for geo_error, included as geo_error_layout by activity_live_stream and
 * video_player_controller. geoErrorLayout is the root itself.
 */
public final class GeoErrorBinding implements ViewBinding {
  /**
   * The same object as geoErrorLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout geoErrorLayout;

  @NonNull
  public final TextView geoErrorText;

  private GeoErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout geoErrorLayout,
      @NonNull TextView geoErrorText) {
    this.rootView = rootView;
    this.geoErrorLayout = geoErrorLayout;
    this.geoErrorText = geoErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root, whatever parent is given.
    View root = inflater.inflate(R.layout.geo_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoErrorBinding bind(@NonNull View rootView) {
    // id holds the latest lookup, so the error names the first missing view.
    int id;
    missingId: {
      // The root needs no lookup, because it is itself the geoErrorLayout view. If the root is
      // another type, this cast throws ClassCastException, not the missing-view error.
      LinearLayout geoErrorLayout = (LinearLayout) rootView;

      // geo_error_text is the only id looked up, so it is the only name the exception below can
      // report.
      id = R.id.geo_error_text;
      TextView geoErrorText = rootView.findViewById(id);
      if (geoErrorText == null) {
        break missingId;
      }

      return new GeoErrorBinding((LinearLayout) rootView, geoErrorLayout, geoErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout lacking the text view fails at bind time,
    // not on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
