/*
 * View binding for the activity_live_stream layout that finds the player buttons, seek bar,
 * channel labels and status views by resource ID and exposes them as public final fields.
 * Inflation always goes through bind, which looks up nineteen child views in a fixed order, wraps
 * the included geo-error view in its own GeoErrorBinding, and uses the root FrameLayout for both
 * rootView and liveLayout. If any lookup returns null, bind throws a NullPointerException naming
 * that ID, so every view looked up here is non-null in a returned binding.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class ActivityLiveStreamBinding implements ViewBinding {
    public final LinearLayout bottomControls;
    public final Button btnBackward;
    public final Button btnForward;
    public final CardView btnGoLive;
    public final Button btnPlayPause;
    public final CardView channelList;
    public final TextView channelListText;
    public final TextView channelName;
    public final TextView currentPosition;
    public final TextView duration;
    /**
     * Nested binding for the included error layout, built from the view found under
     * geo_error_layout rather than a plain view reference; that layout's own views are reached
     * through it.
     */
    public final GeoErrorBinding geoErrorLayout;
    /**
     * Not a child lookup: bind fills this with the root FrameLayout, so it is the same object as
     * rootView and as getRoot().
     */
    public final FrameLayout liveLayout;
    public final TextView liveText;
    public final FrameLayout playerLayout;
    public final ProgressBar progressBar;
    public final ImageView radioBackground;
    public final CardView redIcon;
    /**
     * Root of the inflated layout; bind casts the passed view to FrameLayout, so a layout whose
     * root is another type fails with ClassCastException.
     */
    private final FrameLayout rootView;
    public final SeekBar seekbar;
    public final LinearLayout seekbarLayout;
    public final LinearLayout textLayout;

    private ActivityLiveStreamBinding(FrameLayout rootView, LinearLayout bottomControls, Button btnBackward, Button btnForward, CardView btnGoLive, Button btnPlayPause, CardView channelList, TextView channelListText, TextView channelName, TextView currentPosition, TextView duration, GeoErrorBinding geoErrorLayout, FrameLayout liveLayout, TextView liveText, FrameLayout playerLayout, ProgressBar progressBar, ImageView radioBackground, CardView redIcon, SeekBar seekbar, LinearLayout seekbarLayout, LinearLayout textLayout) {
        this.rootView = rootView;
        this.bottomControls = bottomControls;
        this.btnBackward = btnBackward;
        this.btnForward = btnForward;
        this.btnGoLive = btnGoLive;
        this.btnPlayPause = btnPlayPause;
        this.channelList = channelList;
        this.channelListText = channelListText;
        this.channelName = channelName;
        this.currentPosition = currentPosition;
        this.duration = duration;
        this.geoErrorLayout = geoErrorLayout;
        this.liveLayout = liveLayout;
        this.liveText = liveText;
        this.playerLayout = playerLayout;
        this.progressBar = progressBar;
        this.radioBackground = radioBackground;
        this.redIcon = redIcon;
        this.seekbar = seekbar;
        this.seekbarLayout = seekbarLayout;
        this.textLayout = textLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLiveStreamBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places getRoot() into a
        // window or container, for example with setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityLiveStreamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root, which bind needs;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_live_stream, parent, false);
        // Only valid with a non-null parent; calling with attachToParent true and parent null
        // throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Entry point for both inflate overloads and for callers that already hold an inflated
     * activity_live_stream view; rootView must be that layout's root.
     */
    public static ActivityLiveStreamBinding bind(View rootView) {
        // id is overwritten before each lookup, so after the nested checks fall through it holds
        // exactly the first ID whose view was not found, for the error message at the end.
        int id = R.id.bottom_controls;
        LinearLayout bottomControls = (LinearLayout) rootView.findViewById(id);
        if (bottomControls != null) {
            id = R.id.btn_backward;
            Button btnBackward = (Button) rootView.findViewById(id);
            if (btnBackward != null) {
                id = R.id.btn_forward;
                Button btnForward = (Button) rootView.findViewById(id);
                if (btnForward != null) {
                    id = R.id.btn_go_live;
                    CardView btnGoLive = (CardView) rootView.findViewById(id);
                    if (btnGoLive != null) {
                        id = R.id.btn_play_pause;
                        Button btnPlayPause = (Button) rootView.findViewById(id);
                        if (btnPlayPause != null) {
                            id = R.id.channel_list;
                            CardView channelList = (CardView) rootView.findViewById(id);
                            if (channelList != null) {
                                id = R.id.channel_list_text;
                                TextView channelListText = (TextView) rootView.findViewById(id);
                                if (channelListText != null) {
                                    id = R.id.channel_name;
                                    TextView channelName = (TextView) rootView.findViewById(id);
                                    if (channelName != null) {
                                        id = R.id.current_position;
                                        TextView currentPosition = (TextView) rootView.findViewById(id);
                                        if (currentPosition != null) {
                                            id = R.id.duration;
                                            TextView duration = (TextView) rootView.findViewById(id);
                                            if (duration != null) {
                                                id = R.id.geo_error_layout;
                                                // Looked up as a plain View because the binding
                                                // wraps it in the next step instead of storing the
                                                // view directly.
                                                View geoErrorLayout = rootView.findViewById(id);
                                                if (geoErrorLayout != null) {
                                                    // Any exception thrown by GeoErrorBinding.bind
                                                    // propagates out of this bind unchanged, since
                                                    // nothing here catches it.
                                                    GeoErrorBinding binding_geoErrorLayout = GeoErrorBinding.bind(geoErrorLayout);
                                                    // Taken from the root instead of a findViewById
                                                    // call, so it cannot be missing; the cast fails only
                                                    // if the root is not a FrameLayout.
                                                    FrameLayout liveLayout = (FrameLayout) rootView;
                                                    // Lookups resume after the geo-error step; a missing
                                                    // live_text, for example, leaves id at
                                                    // R.id.live_text and the error names it.
                                                    id = R.id.live_text;
                                                    TextView liveText = (TextView) rootView.findViewById(id);
                                                    if (liveText != null) {
                                                        id = R.id.player_layout;
                                                        FrameLayout playerLayout = (FrameLayout) rootView.findViewById(id);
                                                        if (playerLayout != null) {
                                                            id = R.id.progress_bar;
                                                            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
                                                            if (progressBar != null) {
                                                                // This lookup uses the resource named
                                                                // radioBackground as written, unlike the underscored
                                                                // names around it; renaming it in the layout means
                                                                // changing it here too.
                                                                id = R.id.radioBackground;
                                                                ImageView radioBackground = (ImageView) rootView.findViewById(id);
                                                                if (radioBackground != null) {
                                                                    id = R.id.red_icon;
                                                                    CardView redIcon = (CardView) rootView.findViewById(id);
                                                                    if (redIcon != null) {
                                                                        id = R.id.seekbar;
                                                                        SeekBar seekbar = (SeekBar) rootView.findViewById(id);
                                                                        if (seekbar != null) {
                                                                            id = R.id.seekbar_layout;
                                                                            LinearLayout seekbarLayout = (LinearLayout) rootView.findViewById(id);
                                                                            if (seekbarLayout != null) {
                                                                                id = R.id.text_layout;
                                                                                LinearLayout textLayout = (LinearLayout) rootView.findViewById(id);
                                                                                if (textLayout != null) {
                                                                                    // liveLayout is passed twice, as rootView and as the
                                                                                    // liveLayout field, because both refer to the root
                                                                                    // FrameLayout.
                                                                                    return new ActivityLiveStreamBinding(liveLayout, bottomControls, btnBackward, btnForward, btnGoLive, btnPlayPause, channelList, channelListText, channelName, currentPosition, duration, binding_geoErrorLayout, liveLayout, liveText, playerLayout, progressBar, radioBackground, redIcon, seekbar, seekbarLayout, textLayout);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full resource
        // name for id, such as package:id/seekbar when the seek bar is absent, and that name is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
