/*
 * Wraps the item_epg_channel_list layout. inflate builds the view tree, and bind looks up the
 * icon, the channel card and the program row views by ID, keeping them in final fields so callers
 * reach them without repeated lookups. Both inflate paths end in bind, which fails fast with the
 * resource name of the first required view it cannot find. getRoot returns the LinearLayout at the
 * top of the layout.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ItemEpgChannelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CardView itemChannel;

  @NonNull
  public final ListRowView programItems;

  private ItemEpgChannelListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull CardView itemChannel, @NonNull ListRowView programItems) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemChannel = itemChannel;
    this.programItems = programItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches the view, so parent only supplies layout params.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_epg_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgChannelListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. The checks run in the order icon, item_channel, program_items.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_channel;
      CardView itemChannel = (CardView) rootView.findViewById(id);
      if (itemChannel == null) {
        break missingId;
      }

      id = R.id.program_items;
      ListRowView programItems = (ListRowView) rootView.findViewById(id);
      if (programItems == null) {
        break missingId;
      }

      return new ItemEpgChannelListBinding((LinearLayout) rootView, icon, itemChannel,
          programItems);
    }
    // getResourceName turns the int ID into text like <package>:id/program_items, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
