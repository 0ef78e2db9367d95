/*
 * Binds the card_preview layout into one object with typed fields. The layout is a FrameLayout
 * root holding a main image, a RelativeLayout video area, a progress bar and a VideoView. The
 * inflate overloads pass the tree to bind, which finds the four children by id before building the
 * holder. The root is reachable only through getRoot.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final RelativeLayout mainVideo;

    @NonNull
    public final ProgressBar progressCard;

    @NonNull
    public final VideoView videoView;

    private CardPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView mainImage,
            @NonNull RelativeLayout mainVideo, @NonNull ProgressBar progressCard,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.mainImage = mainImage;
        this.mainVideo = mainVideo;
        this.progressCard = progressCard;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params. Attaching is done by
        // addView, which requires a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.card_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup. A break therefore leaves id pointing at the first
        // view not found and skips the remaining lookups.
        missingId: {
            id = R.id.main_image;
            ImageView mainImage = (ImageView) rootView.findViewById(id);
            if (mainImage == null) {
                break missingId;
            }

            id = R.id.main_video;
            RelativeLayout mainVideo = (RelativeLayout) rootView.findViewById(id);
            if (mainVideo == null) {
                break missingId;
            }

            id = R.id.progress_card;
            ProgressBar progressCard = (ProgressBar) rootView.findViewById(id);
            if (progressCard == null) {
                break missingId;
            }

            id = R.id.videoView;
            // A VideoView is required here. A view with this id but of another type fails the cast
            // with ClassCastException.
            VideoView videoView = (VideoView) rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups succeed. A root that is not a
            // FrameLayout fails with ClassCastException, not the missing-view error.
            return new CardPreviewBinding((FrameLayout) rootView, mainImage, mainVideo, progressCard, videoView);
        }
        // Example: a layout lacking progress_card stops the scan there, and the message carries
        // the resource name of R.id.progress_card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
