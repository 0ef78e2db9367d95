/*
 * View binding for the activity_main layout, whose ConstraintLayout root holds five FrameLayout
 * containers exposed as public fields. inflate builds the tree and passes it to bind, which looks
 * up the five IDs in order and throws a NullPointerException naming the first one that is missing.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout headerContainer;
    public final FrameLayout mainContainer;
    public final FrameLayout navContainer;
    public final FrameLayout rowContainer;
    /**
     * Root view, taken by casting the view given to bind, so the layout root must be a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout spinnerContainer;

    private ActivityMainBinding(ConstraintLayout rootView, FrameLayout headerContainer, FrameLayout mainContainer, FrameLayout navContainer, FrameLayout rowContainer, FrameLayout spinnerContainer) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.mainContainer = mainContainer;
        this.navContainer = navContainer;
        this.rowContainer = rowContainer;
        this.spinnerContainer = spinnerContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root; when attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id is updated before each lookup and kept after a failed check, so the fall-through code
        // knows which of the five containers was absent.
        int id = R.id.header_container;
        FrameLayout headerContainer = (FrameLayout) rootView.findViewById(id);
        if (headerContainer != null) {
            id = R.id.main_container;
            FrameLayout mainContainer = (FrameLayout) rootView.findViewById(id);
            if (mainContainer != null) {
                id = R.id.nav_container;
                FrameLayout navContainer = (FrameLayout) rootView.findViewById(id);
                if (navContainer != null) {
                    id = R.id.row_container;
                    FrameLayout rowContainer = (FrameLayout) rootView.findViewById(id);
                    if (rowContainer != null) {
                        id = R.id.spinner_container;
                        FrameLayout spinnerContainer = (FrameLayout) rootView.findViewById(id);
                        if (spinnerContainer != null) {
                            return new ActivityMainBinding((ConstraintLayout) rootView, headerContainer, mainContainer, navContainer, rowContainer, spinnerContainer);
                        }
                    }
                }
            }
        }
        // A layout without spinner_container, for example, passes the first four checks, leaves id
        // at R.id.spinner_container, and the message ends in its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
