/*
 * Binds the dialog_channel_list layout, which pairs a TV section and a radio section, each with a
 * LinearLayout, a label TextView, an underline view and a leanback ListRowView of channels,
 * alongside a down-button image, another image, a show_channels container and a channel_list
 * container, all under a FrameLayout root. bind looks up the twelve children in field order and
 * throws a NullPointerException naming the first one absent; only when all are found does it build
 * the holder. dialogChannel is the root itself rather than a looked-up child.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class DialogChannelListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDown;

  @NonNull
  public final LinearLayout channelList;

  @NonNull
  public final FrameLayout dialogChannel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ListRowView radioChannelsList;

  @NonNull
  public final LinearLayout radioLayout;

  @NonNull
  public final View radioLine;

  @NonNull
  public final TextView radioText;

  @NonNull
  public final LinearLayout showChannels;

  @NonNull
  public final ListRowView tvChannelsList;

  @NonNull
  public final LinearLayout tvLayout;

  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvText;

  /**
   * Takes the root plus thirteen views in alphabetical field order, matching the positional call
   * at the end of bind.
   */
  private DialogChannelListBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDown,
      @NonNull LinearLayout channelList, @NonNull FrameLayout dialogChannel,
      @NonNull ImageView image, @NonNull ListRowView radioChannelsList,
      @NonNull LinearLayout radioLayout, @NonNull View radioLine, @NonNull TextView radioText,
      @NonNull LinearLayout showChannels, @NonNull ListRowView tvChannelsList,
      @NonNull LinearLayout tvLayout, @NonNull View tvLine, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.channelList = channelList;
    this.dialogChannel = dialogChannel;
    this.image = image;
    this.radioChannelsList = radioChannelsList;
    this.radioLayout = radioLayout;
    this.radioLine = radioLine;
    this.radioText = radioText;
    this.showChannels = showChannels;
    this.tvChannelsList = tvChannelsList;
    this.tvLayout = tvLayout;
    this.tvLine = tvLine;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller must attach it, and layout_ attributes on
    // its root tag are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read the root's layout_ attributes
    // against that parent without adding it yet.
    View root = inflater.inflate(R.layout.dialog_channel_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView btnDown = rootView.findViewById(id = R.id.btn_down);
      if (btnDown == null) {
        break missingId;
      }

      LinearLayout channelList = rootView.findViewById(id = R.id.channel_list);
      if (channelList == null) {
        break missingId;
      }

      // The root stands in for dialogChannel without a lookup, so no missing view can ever be
      // reported for it; id keeps R.id.channel_list until the image lookup.
      FrameLayout dialogChannel = (FrameLayout) rootView;

      ImageView image = rootView.findViewById(id = R.id.image);
      if (image == null) {
        break missingId;
      }

      // Radio views are checked before TV views, so if both channel lists are absent the exception
      // names radio_channels_list.
      ListRowView radioChannelsList = rootView.findViewById(id = R.id.radio_channels_list);
      if (radioChannelsList == null) {
        break missingId;
      }

      LinearLayout radioLayout = rootView.findViewById(id = R.id.radio_layout);
      if (radioLayout == null) {
        break missingId;
      }

      View radioLine = rootView.findViewById(id = R.id.radio_line);
      if (radioLine == null) {
        break missingId;
      }

      TextView radioText = rootView.findViewById(id = R.id.radio_text);
      if (radioText == null) {
        break missingId;
      }

      LinearLayout showChannels = rootView.findViewById(id = R.id.show_channels);
      if (showChannels == null) {
        break missingId;
      }

      ListRowView tvChannelsList = rootView.findViewById(id = R.id.tv_channels_list);
      if (tvChannelsList == null) {
        break missingId;
      }

      LinearLayout tvLayout = rootView.findViewById(id = R.id.tv_layout);
      if (tvLayout == null) {
        break missingId;
      }

      View tvLine = rootView.findViewById(id = R.id.tv_line);
      if (tvLine == null) {
        break missingId;
      }

      TextView tvText = rootView.findViewById(id = R.id.tv_text);
      if (tvText == null) {
        break missingId;
      }

      // Several arguments share a type, such as the four LinearLayouts and the two TextViews, so a
      // reordering here would still compile yet bind views to the wrong fields.
      return new DialogChannelListBinding((FrameLayout) rootView, btnDown, channelList,
          dialogChannel, image, radioChannelsList, radioLayout, radioLine, radioText, showChannels,
          tvChannelsList, tvLayout, tvLine, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
