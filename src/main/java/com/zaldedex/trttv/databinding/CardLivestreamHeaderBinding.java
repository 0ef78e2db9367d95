/*
 * Wraps the card_livestream_header layout in an object with typed references to its fifteen child
 * views. These include login and cancel controls with their labels, several text views, two
 * images, a play control and a ListRowView of latest items. Both inflate overloads hand the tree
 * to bind, which finds every child by id before building the holder. The FrameLayout root is
 * reachable only through getRoot.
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

public final class CardLivestreamHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout btnCancel;

    @NonNull
    public final FrameLayout btnLogin;

    @NonNull
    public final LinearLayout butonContainer;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout informationBar;

    /**
     * A Leanback ListRowView. bind only checks that a view with this id exists and casts it to
     * this type.
     */
    @NonNull
    public final ListRowView latestItems;

    @NonNull
    public final TextView latestTxt;

    @NonNull
    public final TextView live;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final TextView playBtn;

    @NonNull
    public final FrameLayout playIc;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtLogin;

    private CardLivestreamHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout btnCancel, @NonNull FrameLayout btnLogin,
            @NonNull LinearLayout butonContainer, @NonNull TextView description,
            @NonNull ImageView image, @NonNull LinearLayout informationBar,
            @NonNull ListRowView latestItems, @NonNull TextView latestTxt, @NonNull TextView live,
            @NonNull ImageView mainImage, @NonNull TextView playBtn, @NonNull FrameLayout playIc,
            @NonNull TextView title, @NonNull TextView txtCancel, @NonNull TextView txtLogin) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnLogin = btnLogin;
        this.butonContainer = butonContainer;
        this.description = description;
        this.image = image;
        this.informationBar = informationBar;
        this.latestItems = latestItems;
        this.latestTxt = latestTxt;
        this.live = live;
        this.mainImage = mainImage;
        this.playBtn = playBtn;
        this.playIc = playIc;
        this.title = title;
        this.txtCancel = txtCancel;
        this.txtLogin = txtLogin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardLivestreamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is inflated without parent-derived layout params
        // and left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardLivestreamHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Parent, if given, still shapes the root's
        // layout params, and attaching happens only in the addView below, which throws
        // NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.card_livestream_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardLivestreamHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The fifteen lookups run in field order. Each stores its id first and breaks out on null,
        // so the first missing view ends the scan and the later ones are never searched.
        missingId: {
            id = R.id.btn_cancel;
            FrameLayout btnCancel = (FrameLayout) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_login;
            FrameLayout btnLogin = (FrameLayout) rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.buton_container;
            LinearLayout butonContainer = (LinearLayout) rootView.findViewById(id);
            if (butonContainer == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.information_bar;
            LinearLayout informationBar = (LinearLayout) rootView.findViewById(id);
            if (informationBar == null) {
                break missingId;
            }

            id = R.id.latest_items;
            ListRowView latestItems = (ListRowView) rootView.findViewById(id);
            if (latestItems == null) {
                break missingId;
            }

            id = R.id.latest_txt;
            TextView latestTxt = (TextView) rootView.findViewById(id);
            if (latestTxt == null) {
                break missingId;
            }

            id = R.id.live;
            TextView live = (TextView) rootView.findViewById(id);
            if (live == null) {
                break missingId;
            }

            id = R.id.main_image;
            ImageView mainImage = (ImageView) rootView.findViewById(id);
            if (mainImage == null) {
                break missingId;
            }

            // playBtn is a TextView and play_ic a FrameLayout. If the layout declares either id on
            // a view of another type, its cast throws ClassCastException rather than the
            // missing-view error.
            id = R.id.playBtn;
            TextView playBtn = (TextView) rootView.findViewById(id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.play_ic;
            FrameLayout playIc = (FrameLayout) rootView.findViewById(id);
            if (playIc == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txt_cancel;
            TextView txtCancel = (TextView) rootView.findViewById(id);
            if (txtCancel == null) {
                break missingId;
            }

            id = R.id.txt_login;
            TextView txtLogin = (TextView) rootView.findViewById(id);
            if (txtLogin == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found. So a root that is not a
            // FrameLayout, with all children present, fails with ClassCastException rather than
            // the missing-view error.
            return new CardLivestreamHeaderBinding((FrameLayout) rootView, btnCancel, btnLogin,
                    butonContainer, description, image, informationBar, latestItems, latestTxt,
                    live, mainImage, playBtn, playIc, title, txtCancel, txtLogin);
        }
        // Example: if only txt_login were absent, the first fourteen lookups succeed, id is
        // R.id.txt_login at the break, and the message names that id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
