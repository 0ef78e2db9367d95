/*
 * View binding for the btn_season layout, a LinearLayout root wrapping one required Button.
 * inflate builds the view and bind finds the button by ID, throwing a NullPointerException with
 * its resource name when it is absent.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class BtnSeasonBinding implements ViewBinding {
    public final Button btn;
    private final LinearLayout rootView;

    private BtnSeasonBinding(LinearLayout rootView, Button btn) {
        this.rootView = rootView;
        this.btn = btn;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BtnSeasonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BtnSeasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is then called on
        // it.
        View root = inflater.inflate(R.layout.btn_season, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BtnSeasonBinding bind(View rootView) {
        Button btn = (Button) rootView.findViewById(R.id.btn);
        if (btn == null) {
            String missingId = rootView.getResources().getResourceName(R.id.btn);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to LinearLayout, so a layout with another root type throws
        // ClassCastException.
        return new BtnSeasonBinding((LinearLayout) rootView, btn);
    }
}
