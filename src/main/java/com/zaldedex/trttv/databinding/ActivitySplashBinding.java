/*
 * View binding for the activity_splash layout with a single required view: bind finds the logo
 * ImageView under the ConstraintLayout root or throws, and both inflate methods route through
 * bind.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ActivitySplashBinding implements ViewBinding {
    public final ImageView logo;
    private final ConstraintLayout rootView;

    private ActivitySplashBinding(ConstraintLayout rootView, ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the layout root as the return value.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        // With only one lookup there is no running id variable; R.id.logo is used directly both
        // for the search and for the error message.
        ImageView logo = (ImageView) rootView.findViewById(R.id.logo);
        if (logo == null) {
            String missingId = rootView.getResources().getResourceName(R.id.logo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
        return new ActivitySplashBinding((ConstraintLayout) rootView, logo);
    }
}
