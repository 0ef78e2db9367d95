/*
 * Builds a full-width header for a TV home screen: a preview card that shows a show's thumbnail
 * and plays its trailer, the show's logo and description, a row of action buttons, a horizontal
 * content list and an optional sign-in banner. The constructor inflates and sizes the layout, and
 * loadData must then be called with the headline content to fill the views and wire them together.
 * Focus on the content list pauses the trailer, focusing an action button resumes or starts it,
 * and clicking one pauses it. Playback state is shared through App.isPlayingTrailer, which the
 * pause and release methods set to false.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardHeaderBinding
import com.zaldedex.trttv.dialogs.SignInDialog
import com.zaldedex.trttv.enums.TabPath
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.adapters.ActionButonListAdapter
import com.zaldedex.trttv.ui.adapters.LatestListAdapter
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.SupportUtil

/**
 * When contents is null, loadData builds no adapter and the content row stays empty.
 */
class HeaderCardView(
    context: Context,
    val isLatest: Boolean,
    val contents: List<Content>?
) :
    FrameLayout(context) {

    var binding: CardHeaderBinding? = null

    init {
        // Passing this with attachToRoot true makes the inflated layout a child of this frame.
        binding = CardHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        val screenWidth: Int = SupportUtil.getScreenSize(context)[0]
        val screenHeight: Int = SupportUtil.getScreenSize(context)[1]

        // The header is screen-wide and wraps its height, while the preview card below is given
        // the full screen size, so on a 1920x1080 display the card alone is 1920x1080.
        layoutParams = LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT)
        val newParams = LayoutParams(screenWidth, screenHeight)
        binding?.previewCard?.layoutParams = newParams

        // On release of D-pad up, focus moves to the content list; returning false still lets
        // normal key handling run.
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    binding?.listRowView?.gridView?.requestFocus()
                }
            }
            false
        }
    }

    override fun hasOverlappingRendering() = false

    fun setThumbnailUrl(show: Show?, thumbnailUrl: String?) {
        binding?.previewCard?.setThumbnailUrl(show, thumbnailUrl, false)
    }

    fun startVideo() {
        binding?.previewCard?.startVideo()
    }

    fun releaseMediaPlayer() {
        // The shared flag is cleared before the player is released, so other views stop treating
        // the trailer as playing.
        App.isPlayingTrailer = false
        binding?.previewCard?.releaseMediaPlayer()
    }

    fun pauseMediaPlayer() {
        App.isPlayingTrailer = false
        binding?.previewCard?.pauseMediaPlayer()
    }

    fun resumeMediaPlayer() {
        binding?.previewCard?.resumeMediaPlayer()
    }

    fun setVideoUrl(videoUrl: String?) {
        binding?.previewCard?.setVideoUrl(videoUrl)
    }

    fun loadData(headline: Content) {
        // If headline.show is null, every show field below is null and the views get null values.
        SupportUtil.loadImage(context, headline.show?.logoUrl, binding?.logo, "", 0, 0)

        binding?.description?.text = headline.show?.description

        setThumbnailUrl(headline.show, headline.show?.mainImageUrl)
        setVideoUrl(headline.show?.trailerHlsUrl)

        binding?.listRowView?.gridView?.setPadding(0, 0, 0, 0)

        // The same title is shown above the list and handed to its adapter.
        val txt = if (isLatest) context?.getString(R.string.last_episodes) else context?.getString(R.string.keep_watching)
        binding?.latestTxt?.text = txt

        // With null contents the adapter is null, and the safe call on the next line skips
        // registering the focus listener.
        var latestAdapter: LatestListAdapter? = if (contents == null) null
        else {
            LatestListAdapter(contents, txt)
        }
        latestAdapter?.setOnFocusListener(object : LatestListAdapter.OnFocusListener {
            override fun onFocus(isFocused: Boolean) {
                val params = binding?.latestTxt?.layoutParams as LinearLayout.LayoutParams
                if (isFocused) {
                    AnimationsUtil.goUp(binding?.latestTxt)
                    // The trailer is paused only if it is marked as playing, so focusing the list
                    // when nothing plays does nothing.
                    if (App.isPlayingTrailer) {
                        pauseMediaPlayer()
                        App.isPlayingTrailer = false
                    }
                } else {
                    AnimationsUtil.goDown(binding?.latestTxt)
                }
            }

        })

        binding?.listRowView?.gridView?.adapter = latestAdapter
        binding?.listRowView?.gridView?.setItemSpacing(30)

        binding?.actionButtons?.gridView?.setPadding(0, 0, 0, 0)

        val adapterActionButons = ActionButonListAdapter(headline, true, 0, TabPath.HOME.key)
        binding?.actionButtons?.gridView?.adapter = adapterActionButons

        adapterActionButons.setFocusActionButtonListener(object : ActionButonListAdapter.FocusActionButtonListener {
            override fun focusButton() {
                // An existing player is resumed; otherwise startVideo begins playback, so the
                // first button focus starts the trailer.
                val mp = binding?.previewCard?.videoPlayer
                if (mp != null) {
                    resumeMediaPlayer()
                } else {
                    startVideo()
                }
            }

            override fun clickedButton() {
                pauseMediaPlayer()
            }
        })

        // The banner appears only when the homepage has loaded, it has not been dismissed in this
        // app session, no user is signed in, and the metadata value is exactly the string "true".
        if (App.homepageResponse != null && App.isVisibleInformationBar && App.user == null) {
            if (App.homepageResponse?.metadata?.topBannerforTVs == "true") {
                binding?.informationBar?.visibility = View.VISIBLE

                // On focus the button swaps its background and scales to 110% over 200 ms; losing
                // focus reverses both.
                binding?.btnLogin?.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        binding?.btnLogin?.background = context.resources.getDrawable(R.drawable.btn_login_info_focus)
                        binding?.btnLogin?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200)?.start()
                    } else {
                        binding?.btnLogin?.background = context.resources.getDrawable(R.drawable.btn_login_info_unfocus)
                        binding?.btnLogin?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(200)?.start()
                    }
                }

                binding?.btnCancel?.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        binding?.btnCancel?.background = context.resources.getDrawable(R.drawable.btn_border_focus)
                        binding?.txtCancel?.setTextColor(context.resources.getColor(R.color.black))
                        binding?.btnCancel?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200)?.start()
                    } else {
                        binding?.btnCancel?.background = context.resources.getDrawable(R.drawable.btn_border_unfocus)
                        binding?.txtCancel?.setTextColor(context.resources.getColor(R.color.white))
                        binding?.btnCancel?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(200)?.start()
                    }
                }
                // Dismissing hides the banner, clears the App flag so later headers skip it, and
                // moves focus to the action buttons because the focused button is now gone.
                binding?.btnCancel?.setOnClickListener {
                    binding?.informationBar?.visibility = View.GONE
                    App.isVisibleInformationBar = false
                    binding?.actionButtons?.gridView?.requestFocus()
                }

                // The context is cast to MainActivity, so this header must be hosted there; a
                // successful sign-in hides the banner and returns to the current fragment.
                binding?.btnLogin?.setOnClickListener {
                    (context as MainActivity).showSignInDialog(object : SignInDialog.OnSuccessLoginListener {
                        override fun onSuccessLogin() {
                            binding?.informationBar?.visibility = View.GONE

                            (context as MainActivity).goCurrentFragmentFromLogin()
                        }
                    })
                }
            }
        }

        // Focus that lands on the header itself is passed on to the action buttons, making them
        // the default target.
        setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding?.actionButtons?.gridView?.requestFocus()
            }
        }
    }
}
