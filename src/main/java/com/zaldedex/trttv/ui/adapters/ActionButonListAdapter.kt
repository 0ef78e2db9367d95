/*
 * Shows a fixed row of three action buttons for one Content item: play or resume, detail, and a
 * my-list toggle. Each ViewHolder's setData picks the button's look and click behaviour from its
 * position. All three share the adapter's show field, its focus flags and the optional
 * FocusActionButtonListener. Clicks notify the listener first, then log analytics, open the player
 * or ask the hosting activity, which must be a MainActivity for the detail and sign-in paths. The
 * my-list button sends add or delete requests asynchronously and keeps App.newMyListShows in step,
 * so later binds for a signed-in user show the updated state.
 */
package com.zaldedex.trttv.ui.adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemActionButonBinding
import com.zaldedex.trttv.dialogs.SignInDialog
import com.zaldedex.trttv.enums.ContentType
import com.zaldedex.trttv.enums.EventCategory
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.network.models.Video
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.ui.VideoPlayerActivity
import com.zaldedex.trttv.utils.GAUtils
import com.zaldedex.trttv.utils.NavigationUtil
import okhttp3.ResponseBody

class ActionButonListAdapter(
    val content: Content,
    isHeader: Boolean,
    verticalPosition: Int,
    sourcePath: String
) : RecyclerView.Adapter<ActionButonListAdapter.ViewHolder>() {
    /**
     * Starts as the content's show but is replaced during binding by the tracked copy from
     * App.newMyListShows; updateMyList reads and mutates whichever object is held here.
     */
    var show: Show? = content.show
    /**
     * Its path is passed to the player, and its userDuration chooses between resume and play.
     */
    var video: Video? = content.video
    /**
     * True while one of this adapter's buttons holds focus, false after any of them loses it.
     */
    var isExistFocusButtons: Boolean = false
    /**
     * Set to the position of the button that most recently lost focus.
     */
    var lastFocusItemPositon: Int = 0
    var focusActionButtonlistener: FocusActionButtonListener? = null
    /**
     * Passed to analytics calls and detail navigation to report the row this adapter sits in.
     */
    val verticalPosition: Int
    /**
     * Sent with analytics events and as the source_path extra to the player.
     */
    var sourcePath: String
    /**
     * Only forwarded to the analytics event of the play button.
     */
    var isHeader: Boolean = false

    /**
     * clickedButton is called before a button's action runs; focusButton is called when a button
     * gains focus while no trailer is flagged as playing.
     */
    interface FocusActionButtonListener {
        fun clickedButton()
        fun focusButton()
    }

    /**
     * Copies the constructor arguments into the mutable and read-only properties declared above.
     */
    init {
        this.isHeader = isHeader
        this.verticalPosition = verticalPosition
        this.sourcePath = sourcePath
    }

    fun setFocusActionButtonListener(listener: FocusActionButtonListener) {
        this.focusActionButtonlistener = listener
    }

    fun isExistActionButtons(): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = ItemActionButonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    /**
     * The count is fixed, so positions 0, 1 and 2 are the only ones setData handles.
     */
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Inner class, so every holder reads and writes the adapter's show, listener and focus fields
     * directly.
     */
    inner class ViewHolder(val binding : ItemActionButonBinding) : RecyclerView.ViewHolder(binding.root) {

        // Positions: 0 play/resume, 1 detail, 2 my list toggle
        fun setData(position: Int) {
            val currentShow = show
            val currentVideo = video
            // With either show or video missing, the button gets no icon, text or click handler,
            // but the focus listener below is still attached.
            if (currentShow != null && currentVideo != null){
                // Swapping the shared field lets a show already toggled in this session be found
                // by identity through App.newMyListShows for a signed-in user.
                show = getInNewMyListShows(currentShow)
                when (position) {
                    0 -> {
                        binding.actionImage.setImageResource(R.drawable.btn_action_play)
                        // Any stored watch progress gives resume: 12.5 shows resume, 0.0 shows
                        // play.
                        if (currentVideo.userDuration != 0.0) {
                            binding.actionText.text = itemView.context.getString(R.string.resume)
                        } else {
                            binding.actionText.text = itemView.context.getString(R.string.play)
                        }
                        // The click path needs itemView.context to be an Activity, because it is
                        // cast before launching the player.
                        binding.actionButton.setOnClickListener {
                            if (focusActionButtonlistener != null) {
                                focusActionButtonlistener!!.clickedButton()
                            }
                            // Logs a promotion click for the show, passing the whole content as
                            // the only list entry.
                            GAUtils.eventEnhanceEcommerce(
                                ContentType.SHOW,
                                EventCategory.PROMOTION_CLICK,
                                sourcePath,
                                currentShow.title.toString(),
                                verticalPosition,
                                content,
                                listOf(content),
                                isHeader
                            )
                            // Launches the player for a result with the show plus path and
                            // source_path extras.
                            NavigationUtil.goActivityWExtraForResult(
                                itemView.context as Activity,
                                VideoPlayerActivity::class.java,
                                show,
                                "path",
                                video?.path,
                                "source_path",
                                sourcePath
                            )
                        }
                        // If video is null, the string template renders it as the text null.
                        binding.actionButton.contentDescription = video?.title+" "+itemView.context.getString(R.string.play)
                    }
                    1 -> {
                        binding.actionImage.setImageResource(R.drawable.ic_detail)
                        binding.actionText.text = itemView.context.getString(R.string.detail)
                        // The cast to MainActivity fails at runtime if the adapter is hosted by
                        // any other activity.
                        binding.actionButton.setOnClickListener {
                            if (focusActionButtonlistener != null) {
                                focusActionButtonlistener!!.clickedButton()
                            }
                            (itemView.context as MainActivity).showDeatil(
                                currentShow.showKey,
                                sourcePath,
                                currentShow.title.toString(),
                                verticalPosition, listOf(content)
                            )
                        }
                        binding.actionButton.contentDescription = show?.title+" "+itemView.context.getString(R.string.detail)
                    }
                    2 -> {
                        // Reads the value captured before the swap above to choose the label, icon
                        // and description.
                        if (currentShow.onMyList) {
                            binding.actionText.text = itemView.context.getString(R.string.added_list)
                            binding.actionImage.setImageResource(R.drawable.ic_checked)
                            binding.actionButton.contentDescription = show?.title+" "+itemView.context.getString(R.string.added_list)
                        } else {
                            binding.actionText.text = itemView.context.getString(R.string.add_list)
                            binding.actionImage.setImageResource(R.drawable.btn_action_detail)
                            binding.actionButton.contentDescription = show?.title+" "+itemView.context.getString(R.string.add_list)
                        }
                        binding.actionButton.setOnClickListener {
                            // A signed-in user toggles directly; the current onMyList value
                            // decides delete (true) or add (false).
                            if (App.user != null) {
                                updateMyList(currentShow.onMyList,false)
                            } else {
                                if (focusActionButtonlistener != null) {
                                    focusActionButtonlistener!!.clickedButton()
                                }
                                (itemView.context as MainActivity).showSignInDialog(object: SignInDialog.OnSuccessLoginListener {

                                    // The dialog's success callback re-checks the user before
                                    // acting, so nothing happens if no user was set.
                                    override fun onSuccessLogin() {
                                        if (App.user != null){
                                            (itemView.context as MainActivity).onLoading()
                                            // Passing false forces the add request, and true makes
                                            // the response path return via
                                            // goCurrentFragmentFromLogin instead of restyling the
                                            // button.
                                            updateMyList(false,true)
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            }
            // Attached on every bind, replacing any earlier listener on the reused view.
            binding.actionButton.setOnFocusChangeListener { view, isFocus ->
                if (isFocus) {
                    binding.actionButton.background = itemView.context.resources.getDrawable(R.drawable.btn_action_focus)
                    binding.actionText.setTextColor(itemView.context.resources.getColor(R.color.black))
                    ImageViewCompat.setImageTintList(binding.actionImage, ColorStateList.valueOf(Color.BLACK))
                    binding.actionButton.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()
                    // The trailer flag is set right after the listener call, so moving focus
                    // between buttons does not call focusButton again while the flag stays true.
                    if(!App.isPlayingTrailer){
                        if (focusActionButtonlistener != null){
                            focusActionButtonlistener!!.focusButton()
                        }
                        App.isPlayingTrailer = true
                    }
                    // Tracks focus on these buttons only, unlike isPlayingTrailer, which is only
                    // ever set here, never cleared.
                    App.isPlayingHeaderViewTrailer = true
                    isExistFocusButtons = true
                } else {
                    binding.actionButton.background = itemView.context.resources.getDrawable(R.drawable.btn_action_unfocus)
                    binding.actionText.setTextColor(itemView.context.resources.getColor(R.color.white))
                    ImageViewCompat.setImageTintList(binding.actionImage, ColorStateList.valueOf(Color.WHITE))
                    binding.actionButton.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    // Records the position this holder was bound with, captured by the lambda.
                    lastFocusItemPositon = position
                    isExistFocusButtons = false
                    App.isPlayingHeaderViewTrailer = false
                }
            }
        }

        /**
         * isAdded selects the request: true deletes the show from the list, false adds it. Both
         * use the signed-in user's token, the active profile id and the show field's id.
         */
        fun updateMyList(isAdded: Boolean, isFromLogin : Boolean){
            val user = App.user
            if (isAdded){
                val call = ApiUtils.getRequests().deleteFromMyList(user?.token,user?.activeProfile?.profileId,show?.id)
                call.enqueue(object : RetryableCallback<Boolean> ((itemView.context as Activity), false) {
                    override fun onSuccess(response: Boolean) {
                        if (response){
                            // Only a true response changes state; a false response on delete
                            // leaves the button as it was.
                            App.forceRefreshMyList = true
                            show?.onMyList = false
                            updateNewMemberForMyList(show!!,false)
                            binding.actionImage.setImageResource(R.drawable.btn_action_detail)
                            // Matches the focus listener's colours: black tint while focused,
                            // white otherwise, so the new icon does not keep a stale tint.
                            if (itemView.isFocused){
                                ImageViewCompat.setImageTintList(binding.actionImage, ColorStateList.valueOf(Color.BLACK))
                            } else {
                                ImageViewCompat.setImageTintList(binding.actionImage, ColorStateList.valueOf(Color.WHITE))
                            }
                            binding.actionText.text = itemView.context.getString(R.string.add_list)
                            binding.actionButton.contentDescription = show?.title+" "+itemView.context.getString(R.string.add_list)
                        }
                    }

                    // Delete failures are ignored, leaving the button and show unchanged.
                    override fun onError(code: Int?, errorBody: ResponseBody?) {}
                })
            } else {
                val call = ApiUtils.getRequests().addToMyList(user?.token,user?.activeProfile?.profileId,show?.id)
                call.enqueue(object : RetryableCallback<Boolean> ((itemView.context as Activity), false) {
                    override fun onSuccess(response: Boolean) {
                        if (response){
                            App.forceRefreshMyList = true
                            show?.onMyList = true
                            updateNewMemberForMyList(show!!,true)
                            // Coming from login, navigation replaces the in-place button update.
                            if (isFromLogin){
                                (itemView.context as MainActivity).goCurrentFragmentFromLogin()
                            } else {
                                binding.actionImage.setImageResource(R.drawable.ic_checked)
                                if (itemView.isFocused){
                                    ImageViewCompat.setImageTintList(binding.actionImage, ColorStateList.valueOf(Color.BLACK))
                                } else {
                                    ImageViewCompat.setImageTintList(binding.actionImage, ColorStateList.valueOf(Color.WHITE))
                                }
                                binding.actionText.text = itemView.context.getString(R.string.added_list)
                                binding.actionButton.contentDescription = show?.title+" "+itemView.context.getString(R.string.added_list)
                            }
                        } else if (isFromLogin){
                            (itemView.context as MainActivity).goCurrentFragmentFromLogin()
                        }
                    }

                    // Every outcome of an add started from login, whether success, a false
                    // response or an error, ends in goCurrentFragmentFromLogin.
                    override fun onError(code: Int?, errorBody: ResponseBody?) {
                        if (isFromLogin){
                            (itemView.context as MainActivity).goCurrentFragmentFromLogin()
                        }
                    }
                })
            }
        }

        /**
         * Records the new onMyList value in the app-wide list so later binds can reuse it.
         */
        fun updateNewMemberForMyList(show: Show, isAdded: Boolean) {
            val showList = App.newMyListShows
            var isExistPosition = false
            // Scans the whole list, so every entry with a matching id is updated, duplicates
            // included.
            for (i in 0 until showList.size) {
                if (showList[i].id == show.id) {
                    showList[i].onMyList = isAdded
                    isExistPosition = true
                }
            }
            // An id not yet tracked is appended. With tracked ids 5 and 9, removing 9 only flips
            // entry 9, while adding 7 appends it.
            if (!isExistPosition){
                showList.add(show)
            }
        }

        // Returns the locally tracked copy of the show for a signed-in user, if any
        fun getInNewMyListShows(show: Show): Show {
            val showList = App.newMyListShows
            // A signed-out user always gets the passed show back, even if the list holds a match.
            if (App.user != null){
                for (i in 0 until showList.size) {
                    if (showList[i].id == show.id) {
                        return showList[i]
                    }
                }
            }
            // Without a match the caller keeps its own object, so updateMyList mutates that one
            // instead.
            return show
        }
    }
}
