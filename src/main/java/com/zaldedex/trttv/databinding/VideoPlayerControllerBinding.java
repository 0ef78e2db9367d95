/*
 * Binds the video_player_controller layout, a FrameLayout tree holding playback buttons, a seek
 * bar, position and duration labels, show information, skip and next-episode panels, and two
 * leanback ListRowView lists. inflate builds the tree and hands it to bind, and bind may also wrap
 * a tree that already exists. bind resolves each required ID in a fixed order. For the two
 * included layouts, it turns the found view into a nested binding through GeoErrorBinding.bind and
 * DialogCardPlaySpeedBinding.bind. The first absent ID stops binding with a NullPointerException
 * naming it, so a returned object has every field set.
 */
package com.zaldedex.trttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ListRowView;
import androidx.viewbinding.ViewBinding;

import com.zaldedex.trttv.R;

public final class VideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout allControls;

  @NonNull
  public final LinearLayout bottomControls;

  @NonNull
  public final Button btnBackward;

  @NonNull
  public final ImageView btnDown;

  @NonNull
  public final Button btnEpisodeList;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final Button btnPlayPause;

  @NonNull
  public final Button btnPlaySpeed;

  /**
   * This is the same object as the root view: bind takes it from the cast root rather than from an
   * ID lookup.
   */
  @NonNull
  public final FrameLayout controller;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout episodeListLayout;

  /**
   * Holds the result of GeoErrorBinding.bind on the view found under geo_error_layout, not that
   * View itself.
   */
  @NonNull
  public final GeoErrorBinding geoErrorLayout;

  @NonNull
  public final FrameLayout nextEpisode;

  @NonNull
  public final TextView nextTxt;

  /**
   * Holds the result of DialogCardPlaySpeedBinding.bind on the view found under
   * player_speed_container, not the raw View.
   */
  @NonNull
  public final DialogCardPlaySpeedBinding playerSpeedContainer;

  @NonNull
  public final ListRowView seasonList;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final LinearLayout showInfo;

  @NonNull
  public final TextView showName;

  @NonNull
  public final FrameLayout skipIntro;

  @NonNull
  public final FrameLayout skipNextControls;

  @NonNull
  public final TextView skipTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final ListRowView videoList;

  /**
   * The constructor is private, so instances come only from bind, after each argument has passed
   * its null check and both nested bindings were built.
   */
  private VideoPlayerControllerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout allControls, @NonNull LinearLayout bottomControls,
      @NonNull Button btnBackward, @NonNull ImageView btnDown, @NonNull Button btnEpisodeList,
      @NonNull Button btnForward, @NonNull Button btnPlayPause, @NonNull Button btnPlaySpeed,
      @NonNull FrameLayout controller, @NonNull TextView currentPosition, @NonNull TextView duration,
      @NonNull LinearLayout episodeListLayout, @NonNull GeoErrorBinding geoErrorLayout,
      @NonNull FrameLayout nextEpisode, @NonNull TextView nextTxt,
      @NonNull DialogCardPlaySpeedBinding playerSpeedContainer, @NonNull ListRowView seasonList,
      @NonNull SeekBar seekbar, @NonNull LinearLayout showInfo, @NonNull TextView showName,
      @NonNull FrameLayout skipIntro, @NonNull FrameLayout skipNextControls,
      @NonNull TextView skipTxt, @NonNull TextView title, @NonNull ListRowView videoList) {
    this.rootView = rootView;
    this.allControls = allControls;
    this.bottomControls = bottomControls;
    this.btnBackward = btnBackward;
    this.btnDown = btnDown;
    this.btnEpisodeList = btnEpisodeList;
    this.btnForward = btnForward;
    this.btnPlayPause = btnPlayPause;
    this.btnPlaySpeed = btnPlaySpeed;
    this.controller = controller;
    this.currentPosition = currentPosition;
    this.duration = duration;
    this.episodeListLayout = episodeListLayout;
    this.geoErrorLayout = geoErrorLayout;
    this.nextEpisode = nextEpisode;
    this.nextTxt = nextTxt;
    this.playerSpeedContainer = playerSpeedContainer;
    this.seasonList = seasonList;
    this.seekbar = seekbar;
    this.showInfo = showInfo;
    this.showName = showName;
    this.skipIntro = skipIntro;
    this.skipNextControls = skipNextControls;
    this.skipTxt = skipTxt;
    this.title = title;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params while attachToRoot stays false; addView below
    // attaches the view, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so any break leaves id naming the first missing view
    // in this order. For example, if every view up to season_list resolves but seekbar is absent,
    // id is R.id.seekbar when the message is built.
    missingId: {
      id = R.id.all_controls;
      LinearLayout allControls = rootView.findViewById(id);
      if (allControls == null) {
        break missingId;
      }

      id = R.id.bottom_controls;
      LinearLayout bottomControls = rootView.findViewById(id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.btn_backward;
      Button btnBackward = rootView.findViewById(id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btn_down;
      ImageView btnDown = rootView.findViewById(id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_episode_list;
      Button btnEpisodeList = rootView.findViewById(id);
      if (btnEpisodeList == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      Button btnForward = rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      Button btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_play_speed;
      Button btnPlaySpeed = rootView.findViewById(id);
      if (btnPlaySpeed == null) {
        break missingId;
      }

      // The root is cast here, after eight lookups. A root that is not a FrameLayout throws
      // ClassCastException only if those eight views were found; otherwise the missing-ID error
      // comes first.
      FrameLayout controller = (FrameLayout) rootView;

      id = R.id.current_position;
      TextView currentPosition = rootView.findViewById(id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.episode_list_layout;
      LinearLayout episodeListLayout = rootView.findViewById(id);
      if (episodeListLayout == null) {
        break missingId;
      }

      id = R.id.geo_error_layout;
      // Looked up as a plain View because the nested binding built from it, not this view, is what
      // gets stored.
      View geoErrorLayout = rootView.findViewById(id);
      if (geoErrorLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so GeoErrorBinding.bind never receives null. Any exception
      // it throws leaves this method directly, without the message built at the end.
      GeoErrorBinding binding_geoErrorLayout = GeoErrorBinding.bind(geoErrorLayout);

      id = R.id.next_episode;
      FrameLayout nextEpisode = rootView.findViewById(id);
      if (nextEpisode == null) {
        break missingId;
      }

      id = R.id.nextTxt;
      TextView nextTxt = rootView.findViewById(id);
      if (nextTxt == null) {
        break missingId;
      }

      id = R.id.player_speed_container;
      // Looked up as a plain View because it is only the input for the nested
      // DialogCardPlaySpeedBinding.
      View playerSpeedContainer = rootView.findViewById(id);
      if (playerSpeedContainer == null) {
        break missingId;
      }
      // This is reached only when the included view exists. An exception from the nested bind
      // bypasses the missing-ID message below.
      DialogCardPlaySpeedBinding binding_playerSpeedContainer = DialogCardPlaySpeedBinding.bind(playerSpeedContainer);

      id = R.id.season_list;
      ListRowView seasonList = rootView.findViewById(id);
      if (seasonList == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.show_info;
      LinearLayout showInfo = rootView.findViewById(id);
      if (showInfo == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = rootView.findViewById(id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.skip_intro;
      FrameLayout skipIntro = rootView.findViewById(id);
      if (skipIntro == null) {
        break missingId;
      }

      id = R.id.skip_next_controls;
      FrameLayout skipNextControls = rootView.findViewById(id);
      if (skipNextControls == null) {
        break missingId;
      }

      id = R.id.skipTxt;
      TextView skipTxt = rootView.findViewById(id);
      if (skipTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_list;
      ListRowView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again for the rootView field, so controller and getRoot
      // return the same reference.
      return new VideoPlayerControllerBinding((FrameLayout) rootView, allControls, bottomControls,
          btnBackward, btnDown, btnEpisodeList, btnForward, btnPlayPause, btnPlaySpeed,
          controller, currentPosition, duration, episodeListLayout, binding_geoErrorLayout,
          nextEpisode, nextTxt, binding_playerSpeedContainer, seasonList, seekbar, showInfo,
          showName, skipIntro, skipNextControls, skipTxt, title, videoList);
    }
    // getResourceName turns the stored ID into a package:type/entry name, so the message reports
    // which of the required views the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
