/*
 * Holds typed references to the card_item layout: a CardView root around a FrameLayout named card,
 * an overlay view and a poster image. Inflation feeds bind, which checks each required id in turn
 * and either builds the holder or throws naming the missing view. The CardView root is returned by
 * getRoot and also exposed as cardView.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FrameLayout card;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView poster;

    private CardItemBinding(@NonNull CardView rootView, @NonNull FrameLayout card,
            @NonNull CardView cardView, @NonNull View overlayView, @NonNull ImageView poster) {
        this.rootView = rootView;
        this.card = card;
        this.cardView = cardView;
        this.overlayView = overlayView;
        this.poster = poster;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A true attachToParent is carried out by the addView
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, and id then holds the failing id for the message built
        // after this block.
        missingId: {
            id = R.id.card;
            FrameLayout card = (FrameLayout) rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            // Unlike the other fields, this one is the root itself, taken by cast. It comes after
            // the card lookup, so a missing card is reported before a wrong root type would raise
            // ClassCastException.
            CardView cardView = (CardView) rootView;
            id = R.id.overlay_view;
            View overlayView = rootView.findViewById(id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.poster;
            ImageView poster = (ImageView) rootView.findViewById(id);
            if (poster == null) {
                break missingId;
            }

            return new CardItemBinding((CardView) rootView, card, cardView, overlayView, poster);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
