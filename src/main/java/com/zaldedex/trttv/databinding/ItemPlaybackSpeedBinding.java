/*
 * Wraps the item_playback_speed layout, a LinearLayoutCompat root exposed both by getRoot and as
 * speedLayout, with an ImageView speed_selected and a TextView text_speed. inflate builds the tree
 * and passes it to bind. bind finds the two children and throws naming the first one missing, so a
 * returned binding has no null fields.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemPlaybackSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat speedLayout;

  @NonNull
  public final ImageView speedSelected;

  @NonNull
  public final TextView textSpeed;

  private ItemPlaybackSpeedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat speedLayout, @NonNull ImageView speedSelected,
      @NonNull TextView textSpeed) {
    this.rootView = rootView;
    this.speedLayout = speedLayout;
    this.speedSelected = speedSelected;
    this.textSpeed = textSpeed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_playback_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackSpeedBinding bind(@NonNull View rootView) {
    // The cast happens before the lookups, so a root of another class fails with
    // ClassCastException before any ID check.
    LinearLayoutCompat speedLayout = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      // speed_selected is checked before text_speed, so if both are missing only speed_selected
      // appears in the message.
      id = R.id.speed_selected;
      ImageView speedSelected = (ImageView) rootView.findViewById(id);
      if (speedSelected == null) {
        break missingId;
      }

      id = R.id.text_speed;
      TextView textSpeed = (TextView) rootView.findViewById(id);
      if (textSpeed == null) {
        break missingId;
      }

      return new ItemPlaybackSpeedBinding((LinearLayoutCompat) rootView, speedLayout, speedSelected,
          textSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
