/*
 * View binding for the activity_detail layout: it inflates that layout or takes an existing root
 * view, looks up eight required child views by resource ID and holds them in public final fields.
 * Both inflate methods lead into bind, the only caller of the private constructor, so every view
 * in a returned binding is non-null. A missing view stops binding with a NullPointerException that
 * names the first absent ID.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ActivityDetailBinding implements ViewBinding {
    public final TextView directorTv;
    public final LinearLayout genres;
    public final TextView movieTitle;
    public final TextView movieYear;
    public final TextView overview;
    public final TextView overviewLabel;
    public final TextView runtime;
    /**
     * The layout's root itself, cast from the view passed to bind rather than looked up as a
     * child; getRoot returns it.
     */
    private final LinearLayout rootView;
    public final TextView tagline;

    private ActivityDetailBinding(LinearLayout rootView, TextView directorTv, LinearLayout genres, TextView movieTitle, TextView movieYear, TextView overview, TextView overviewLabel, TextView runtime, TextView tagline) {
        this.rootView = rootView;
        this.directorTv = directorTv;
        this.genres = genres;
        this.movieTitle = movieTitle;
        this.movieYear = movieYear;
        this.overview = overview;
        this.overviewLabel = overviewLabel;
        this.runtime = runtime;
        this.tagline = tagline;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root, which bind needs,
        // rather than the parent; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        // attachToParent may only be true when parent is non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDetailBinding bind(View rootView) {
        // id tracks the lookup in progress; lookups run in a fixed order and stop at the first
        // null, so when control falls through, id is the one that was missing.
        int id = R.id.director_tv;
        TextView directorTv = (TextView) rootView.findViewById(id);
        if (directorTv != null) {
            id = R.id.genres;
            LinearLayout genres = (LinearLayout) rootView.findViewById(id);
            if (genres != null) {
                id = R.id.movie_title;
                TextView movieTitle = (TextView) rootView.findViewById(id);
                if (movieTitle != null) {
                    id = R.id.movie_year;
                    TextView movieYear = (TextView) rootView.findViewById(id);
                    if (movieYear != null) {
                        id = R.id.overview;
                        TextView overview = (TextView) rootView.findViewById(id);
                        if (overview != null) {
                            id = R.id.overview_label;
                            TextView overviewLabel = (TextView) rootView.findViewById(id);
                            if (overviewLabel != null) {
                                id = R.id.runtime;
                                TextView runtime = (TextView) rootView.findViewById(id);
                                if (runtime != null) {
                                    id = R.id.tagline;
                                    TextView tagline = (TextView) rootView.findViewById(id);
                                    if (tagline != null) {
                                        return new ActivityDetailBinding((LinearLayout) rootView, directorTv, genres, movieTitle, movieYear, overview, overviewLabel, runtime, tagline);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its full resource name, so a missing tagline gives
        // a message ending in a name of the form package:id/tagline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
