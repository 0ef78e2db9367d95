/*
 * Wraps the dialog_card_play_speed layout, a CardView holding a close Button, a leanback
 * ListRowView of playback speeds and a thin separator view. bind resolves the three children in
 * order and, when one is absent, throws a NullPointerException built from that id's resource name.
 * The playerSpeedContainer field is the root card itself.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogCardPlaySpeedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ListRowView playbackSpeedList;

  @NonNull
  public final CardView playerSpeedContainer;

  @NonNull
  public final View whiteLine;

  private DialogCardPlaySpeedBinding(@NonNull CardView rootView, @NonNull Button btnClose,
      @NonNull ListRowView playbackSpeedList, @NonNull CardView playerSpeedContainer,
      @NonNull View whiteLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.playbackSpeedList = playbackSpeedList;
    this.playerSpeedContainer = playerSpeedContainer;
    this.whiteLine = whiteLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardPlaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the addView below is the
    // only place the root joins the parent.
    View root = inflater.inflate(R.layout.dialog_card_play_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardPlaySpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      Button btnClose = rootView.findViewById(id = R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      ListRowView playbackSpeedList = rootView.findViewById(id = R.id.playback_speed_list);
      if (playbackSpeedList == null) {
        break missingId;
      }

      // Assigned from the root cast with no null check, so id still holds R.id.playback_speed_list
      // here; the next lookup overwrites it before any further break can happen.
      CardView playerSpeedContainer = (CardView) rootView;

      View whiteLine = rootView.findViewById(id = R.id.white_line);
      if (whiteLine == null) {
        break missingId;
      }

      return new DialogCardPlaySpeedBinding((CardView) rootView, btnClose, playbackSpeedList,
          playerSpeedContainer, whiteLine);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
