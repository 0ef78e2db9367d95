/*
 * Wraps the item_epg_program layout: a FrameLayout root holding two CardViews,
 * item_current_program and item_program, plus two name and two time TextViews. inflate builds the
 * tree, and bind looks up all six children by ID, storing them in final fields so callers can fill
 * them without further lookups. bind requires every one of the six to exist. The first one it
 * cannot find aborts the build with an exception naming that ID.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemEpgProgramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentProgramName;

  @NonNull
  public final TextView currentProgramTime;

  @NonNull
  public final CardView itemCurrentProgram;

  @NonNull
  public final CardView itemProgram;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programTime;

  private ItemEpgProgramBinding(@NonNull FrameLayout rootView,
      @NonNull TextView currentProgramName, @NonNull TextView currentProgramTime,
      @NonNull CardView itemCurrentProgram, @NonNull CardView itemProgram,
      @NonNull TextView programName, @NonNull TextView programTime) {
    this.rootView = rootView;
    this.currentProgramName = currentProgramName;
    this.currentProgramTime = currentProgramTime;
    this.itemCurrentProgram = itemCurrentProgram;
    this.itemProgram = itemProgram;
    this.programName = programName;
    this.programTime = programTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only provides layout params. addView runs below
    // when attachToParent is true, so a null parent must come with false.
    View root = inflater.inflate(R.layout.item_epg_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgProgramBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: current_program_name, current_program_time,
    // item_current_program, item_program, program_name, program_time. Each sets id first, so a
    // break leaves id on the first missing view. For example, if only program_name is missing, the
    // first four lookups succeed and the message names program_name.
    missingId: {
      id = R.id.current_program_name;
      TextView currentProgramName = (TextView) rootView.findViewById(id);
      if (currentProgramName == null) {
        break missingId;
      }

      id = R.id.current_program_time;
      TextView currentProgramTime = (TextView) rootView.findViewById(id);
      if (currentProgramTime == null) {
        break missingId;
      }

      id = R.id.item_current_program;
      CardView itemCurrentProgram = (CardView) rootView.findViewById(id);
      if (itemCurrentProgram == null) {
        break missingId;
      }

      id = R.id.item_program;
      CardView itemProgram = (CardView) rootView.findViewById(id);
      if (itemProgram == null) {
        break missingId;
      }

      id = R.id.program_name;
      TextView programName = (TextView) rootView.findViewById(id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.program_time;
      TextView programTime = (TextView) rootView.findViewById(id);
      if (programTime == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after all lookups succeed, so a root of the wrong class
      // throws ClassCastException rather than the missing-ID error.
      return new ItemEpgProgramBinding((FrameLayout) rootView, currentProgramName,
          currentProgramTime, itemCurrentProgram, itemProgram, programName, programTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
