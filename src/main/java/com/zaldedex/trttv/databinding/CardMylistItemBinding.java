/*
 * Holds typed references for the card_mylist_item layout: a CardView root with a delete icon, an
 * overlay and a poster image. Inflation passes the tree to bind, which finds the three children by
 * id and builds the holder, or throws on the first one absent. The root is exposed both through
 * getRoot and as card.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardMylistItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final View overlay;

    @NonNull
    public final AppCompatImageView posterIv;

    private CardMylistItemBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull ImageView delete, @NonNull View overlay, @NonNull AppCompatImageView posterIv) {
        this.rootView = rootView;
        this.card = card;
        this.delete = delete;
        this.overlay = overlay;
        this.posterIv = posterIv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardMylistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMylistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. A true attachToParent is carried out by addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.card_mylist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardMylistItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the root itself, taken by cast with no id check. A non-CardView root throws
            // ClassCastException here.
            CardView card = (CardView) rootView;

            // Lookups run in the order delete, overlay, poster_iv. The first missing one ends the
            // scan with id set to it.
            id = R.id.delete;
            ImageView delete = (ImageView) rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = rootView.findViewById(id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.poster_iv;
            AppCompatImageView posterIv = (AppCompatImageView) rootView.findViewById(id);
            if (posterIv == null) {
                break missingId;
            }

            return new CardMylistItemBinding((CardView) rootView, card, delete, overlay, posterIv);
        }
        // Example: without a poster_iv view, id is R.id.poster_iv at the break, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
