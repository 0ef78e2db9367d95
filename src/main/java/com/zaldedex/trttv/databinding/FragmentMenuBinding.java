/*
 * Binds the fragment_menu layout, holding eight views under a FrameLayout root. The root itself
 * doubles as the background field, so it is not looked up. bind checks the other seven ids in
 * order, from home through search. The first one missing aborts with a NullPointerException naming
 * it; otherwise all views go to the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView home;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout menus;

  @NonNull
  public final ImageView myList;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final ImageView search;

  private FragmentMenuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull ImageView home, @NonNull TextView logout, @NonNull ImageView menu,
      @NonNull LinearLayout menus, @NonNull ImageView myList, @NonNull ImageView profile,
      @NonNull ImageView search) {
    this.rootView = rootView;
    this.background = background;
    this.home = home;
    this.logout = logout;
    this.menu = menu;
    this.menus = menus;
    this.myList = myList;
    this.profile = profile;
    this.search = search;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The separate addView keeps root as this layout's FrameLayout rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // background is the root cast directly, so it is the same object getRoot returns and needs
      // no id check. The cast runs before any lookup, so a non-FrameLayout root fails here with
      // ClassCastException. id is not yet assigned, but every break below follows an assignment,
      // so the throw never reads it unset.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menus;
      LinearLayout menus = rootView.findViewById(id);
      if (menus == null) {
        break missingId;
      }

      id = R.id.my_list;
      ImageView myList = rootView.findViewById(id);
      if (myList == null) {
        break missingId;
      }

      id = R.id.profile;
      ImageView profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // rootView and background are passed as the same object, once as the private root and once
      // as the public field.
      return new FragmentMenuBinding((FrameLayout) rootView, background, home, logout, menu, menus,
          myList, profile, search);
    }
    // Names the first of the seven ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
