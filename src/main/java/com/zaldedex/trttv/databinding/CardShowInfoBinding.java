/*
 * Holds typed references to the three TextViews of the card_show_info layout, for cast, director
 * and writers, under a LinearLayout root returned by getRoot. The inflate overloads hand the tree
 * to bind. bind looks up each text view by id and builds the holder, or throws naming the first
 * missing one.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class CardShowInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cast;

    @NonNull
    public final TextView director;

    @NonNull
    public final TextView writers;

    private CardShowInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cast,
            @NonNull TextView director, @NonNull TextView writers) {
        this.rootView = rootView;
        this.cast = cast;
        this.director = director;
        this.writers = writers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardShowInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardShowInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. When attachToParent is true, addView attaches the root and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.card_show_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardShowInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the error path after this block reports the view that
        // was absent.
        missingId: {
            id = R.id.cast;
            TextView cast = (TextView) rootView.findViewById(id);
            if (cast == null) {
                break missingId;
            }

            id = R.id.director;
            TextView director = (TextView) rootView.findViewById(id);
            if (director == null) {
                break missingId;
            }

            id = R.id.writers;
            TextView writers = (TextView) rootView.findViewById(id);
            if (writers == null) {
                break missingId;
            }

            // The root cast happens only after all three lookups succeed. A root that is not a
            // LinearLayout then throws ClassCastException.
            return new CardShowInfoBinding((LinearLayout) rootView, cast, director, writers);
        }
        // Example: if writers is missing, cast and director are found, and the message names the
        // resource of R.id.writers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
