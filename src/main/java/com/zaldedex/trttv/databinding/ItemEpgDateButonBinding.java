/*
 * Wraps the item_epg_date_buton layout, whose root FrameLayout doubles as the buton field and
 * holds a single TextView, text. The inflate overloads build the tree and hand it to bind. bind is
 * the only place the child is resolved, and it throws with the resource name if that child is
 * absent.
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

public final class ItemEpgDateButonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout buton;

  @NonNull
  public final TextView text;

  private ItemEpgDateButonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout buton,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.buton = buton;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgDateButonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgDateButonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. If attachToParent is true
    // and parent is null, the call fails in addView.
    View root = inflater.inflate(R.layout.item_epg_date_buton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgDateButonBinding bind(@NonNull View rootView) {
    // The root itself is buton, so no lookup is done for it. A root of any other class throws
    // ClassCastException here.
    FrameLayout buton = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemEpgDateButonBinding((FrameLayout) rootView, buton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
