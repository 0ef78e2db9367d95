/*
 * Binds the card_show_header layout into typed references, all under a FrameLayout root that is
 * also exposed as containerLayout. The children are three Leanback ListRowViews for action
 * buttons, episodes and seasons, plus an episodes container, a description, a logo and a
 * PreviewCardView. Both inflate overloads feed bind, which looks up each child by id in field
 * order. It either builds the holder or throws naming the first missing view.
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
import com.zaldedex.trttv.ui.cardView.PreviewCardView;

public final class CardShowHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListRowView actionButtons;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final ListRowView episodeItems;

    @NonNull
    public final LinearLayout episodesContainer;

    /**
     * This field is typed as PreviewCardView, so the view with this id in the layout must be of
     * that class. Otherwise the cast in bind throws ClassCastException.
     */
    @NonNull
    public final PreviewCardView layoutPreviewCard;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ListRowView seasonList;

    private CardShowHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull ListRowView actionButtons, @NonNull FrameLayout containerLayout,
            @NonNull TextView description, @NonNull ListRowView episodeItems,
            @NonNull LinearLayout episodesContainer, @NonNull PreviewCardView layoutPreviewCard,
            @NonNull ImageView logo, @NonNull ListRowView seasonList) {
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.containerLayout = containerLayout;
        this.description = description;
        this.episodeItems = episodeItems;
        this.episodesContainer = episodesContainer;
        this.layoutPreviewCard = layoutPreviewCard;
        this.logo = logo;
        this.seasonList = seasonList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardShowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardShowHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, and parent only supplies layout
        // params. addView does the attaching and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.card_show_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardShowHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first and breaks out on null. The thrown message therefore
        // always names the first missing view, and later lookups are skipped.
        missingId: {
            id = R.id.action_buttons;
            ListRowView actionButtons = (ListRowView) rootView.findViewById(id);
            if (actionButtons == null) {
                break missingId;
            }

            // This is taken by casting the root, not by id. It comes after the action_buttons
            // lookup, so a missing action_buttons is reported before a wrong root type would raise
            // ClassCastException.
            FrameLayout containerLayout = (FrameLayout) rootView;

            id = R.id.description;
            TextView description = (TextView) rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.episode_items;
            ListRowView episodeItems = (ListRowView) rootView.findViewById(id);
            if (episodeItems == null) {
                break missingId;
            }

            id = R.id.episodes_container;
            LinearLayout episodesContainer = (LinearLayout) rootView.findViewById(id);
            if (episodesContainer == null) {
                break missingId;
            }

            id = R.id.layout_preview_card;
            PreviewCardView layoutPreviewCard = (PreviewCardView) rootView.findViewById(id);
            if (layoutPreviewCard == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = (ImageView) rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.season_list;
            // This is the last lookup, so reaching the constructor means all seven looked-up
            // children were found.
            ListRowView seasonList = (ListRowView) rootView.findViewById(id);
            if (seasonList == null) {
                break missingId;
            }

            return new CardShowHeaderBinding((FrameLayout) rootView, actionButtons, containerLayout,
                    description, episodeItems, episodesContainer, layoutPreviewCard, logo, seasonList);
        }
        // Example: without an episode_items view, action_buttons and description are found, id is
        // R.id.episode_items at the break, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
