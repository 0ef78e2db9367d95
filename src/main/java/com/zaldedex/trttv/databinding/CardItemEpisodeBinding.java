/*
 * Gives typed access to the card_item_episode layout. Its LinearLayout root holds a CardView with
 * the episode image and overlay, plus a text container with the episode label and description. The
 * inflate overloads pass the tree to bind, which finds the six child views in field order and
 * builds the holder, or throws on the first one absent. The root is exposed both through getRoot
 * and as card.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardItemEpisodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout card;

    @NonNull
    public final CardView card2;

    @NonNull
    public final TextView episode;

    @NonNull
    public final TextView episodeDescription;

    @NonNull
    public final AppCompatImageView imgEpisode;

    @NonNull
    public final View overlay;

    @NonNull
    public final LinearLayout textContainer;

    private CardItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
            @NonNull CardView card2, @NonNull TextView episode,
            @NonNull TextView episodeDescription, @NonNull AppCompatImageView imgEpisode,
            @NonNull View overlay, @NonNull LinearLayout textContainer) {
        this.rootView = rootView;
        this.card = card;
        this.card2 = card2;
        this.episode = episode;
        this.episodeDescription = episodeDescription;
        this.imgEpisode = imgEpisode;
        this.overlay = overlay;
        this.textContainer = textContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, though layout params may still come from parent. Attaching is
        // left to addView, which fails with NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.card_item_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemEpisodeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path. id is
        // assigned before every findViewById, so the reported name always matches the view that
        // was not found.
        missingId: {
            // The root is cast rather than looked up, so no id check applies. A root of another
            // type throws ClassCastException here.
            LinearLayout card = (LinearLayout) rootView;

            id = R.id.card2;
            CardView card2 = (CardView) rootView.findViewById(id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.episode;
            TextView episode = (TextView) rootView.findViewById(id);
            if (episode == null) {
                break missingId;
            }

            id = R.id.episodeDescription;
            TextView episodeDescription = (TextView) rootView.findViewById(id);
            if (episodeDescription == null) {
                break missingId;
            }

            id = R.id.imgEpisode;
            AppCompatImageView imgEpisode = (AppCompatImageView) rootView.findViewById(id);
            if (imgEpisode == null) {
                break missingId;
            }

            id = R.id.overlay;
            // No cast is applied, so the overlay may be any View subclass.
            View overlay = rootView.findViewById(id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = (LinearLayout) rootView.findViewById(id);
            if (textContainer == null) {
                break missingId;
            }

            return new CardItemEpisodeBinding((LinearLayout) rootView, card, card2, episode,
                    episodeDescription, imgEpisode, overlay, textContainer);
        }
        // Example: if textContainer is missing while the five earlier views exist, id is
        // R.id.textContainer at the break, and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
