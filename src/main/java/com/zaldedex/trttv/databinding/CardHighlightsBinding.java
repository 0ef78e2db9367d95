/*
 * Holds typed references to the views of the card_highlights layout, whose root is a CardView. The
 * inflate overloads build the tree and hand it to bind, which finds the image and the overlay by
 * id and builds the holder. The root is exposed both by getRoot and as card.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardHighlightsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView imgShow;

    @NonNull
    public final View overlay;

    private CardHighlightsBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull AppCompatImageView imgShow, @NonNull View overlay) {
        this.rootView = rootView;
        this.card = card;
        this.imgShow = imgShow;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardHighlightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. Attaching happens
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_highlights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardHighlightsBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup, control leaves this block with id set to that view's id, which
        // the error below reports.
        missingId: {
            CardView card = (CardView) rootView;

            id = R.id.imgShow;
            AppCompatImageView imgShow = (AppCompatImageView) rootView.findViewById(id);
            if (imgShow == null) {
                break missingId;
            }

            id = R.id.overlay;
            // No cast is applied, so any View subclass with this id is accepted as the overlay.
            View overlay = rootView.findViewById(id);
            if (overlay == null) {
                break missingId;
            }

            return new CardHighlightsBinding((CardView) rootView, card, imgShow, overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
