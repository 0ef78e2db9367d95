/*
 * View binding for the activity_video_player layout, exposing the root FrameLayout twice along
 * with a player container and a progress bar. bind checks the two looked-up views in order and
 * throws a NullPointerException naming the first missing ID; inflate routes through bind.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
    /**
     * Not found by ID: bind assigns the root FrameLayout here, so this is the same object as
     * rootView.
     */
    public final FrameLayout customFrameLayout;
    public final FrameLayout playerLayout;
    public final ProgressBar progressBar;
    private final FrameLayout rootView;

    private ActivityVideoPlayerBinding(FrameLayout rootView, FrameLayout customFrameLayout, FrameLayout playerLayout, ProgressBar progressBar) {
        this.rootView = rootView;
        this.customFrameLayout = customFrameLayout;
        this.playerLayout = playerLayout;
        this.progressBar = progressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoPlayerBinding bind(View rootView) {
        // The root is cast once, before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException even when both child views exist.
        FrameLayout frameLayout = (FrameLayout) rootView;
        int id = R.id.player_layout;
        FrameLayout playerLayout = (FrameLayout) rootView.findViewById(id);
        if (playerLayout != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar != null) {
                // frameLayout is passed for both rootView and customFrameLayout.
                return new ActivityVideoPlayerBinding(frameLayout, frameLayout, playerLayout, progressBar);
            }
        }
        // id is R.id.player_layout or R.id.progress_bar here, whichever check failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
