/*
 * Turns the card_header_edu_detail layout into an object that holds typed references to its views,
 * so callers skip repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind, which finds each required child by id and builds the holder. bind also works on a tree
 * inflated elsewhere. The FrameLayout root is held twice: getRoot returns it, and it is also
 * exposed as containerLayout.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardHeaderEduDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final ListRowView eduEpisodeItems;

    @NonNull
    public final ImageView imageBg;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ListRowView years;

    private CardHeaderEduDetailBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout containerLayout, @NonNull TextView description,
            @NonNull ListRowView eduEpisodeItems, @NonNull ImageView imageBg,
            @NonNull FrameLayout imageContainer, @NonNull ListRowView years) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.description = description;
        this.eduEpisodeItems = eduEpisodeItems;
        this.imageBg = imageBg;
        this.imageContainer = imageContainer;
        this.years = years;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardHeaderEduDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardHeaderEduDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. Passing parent with false still lets the root's
        // layout params come from parent, and the addView below does the attaching. That call
        // throws NullPointerException if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.card_header_edu_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardHeaderEduDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching and breaks out of this block on null. After a
        // break, id therefore names the first missing view, and the later lookups are skipped.
        missingId: {
            // The root is cast, not looked up, so no id is checked here. A root that is not a
            // FrameLayout raises ClassCastException rather than the missing-view error.
            FrameLayout containerLayout = (FrameLayout) rootView;

            id = R.id.description;
            TextView description = (TextView) rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.edu_episode_items;
            ListRowView eduEpisodeItems = (ListRowView) rootView.findViewById(id);
            if (eduEpisodeItems == null) {
                break missingId;
            }

            id = R.id.image_bg;
            ImageView imageBg = (ImageView) rootView.findViewById(id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.image_container;
            FrameLayout imageContainer = (FrameLayout) rootView.findViewById(id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.years;
            ListRowView years = (ListRowView) rootView.findViewById(id);
            if (years == null) {
                break missingId;
            }

            return new CardHeaderEduDetailBinding((FrameLayout) rootView, containerLayout,
                    description, eduEpisodeItems, imageBg, imageContainer, years);
        }
        // Example: if the layout has no years view, id still holds R.id.years at the break, so the
        // message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
