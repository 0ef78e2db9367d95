/*
 * Builds the side menu of a remote-driven screen. It shows one focusable row per Category, then a
 * non-focusable spacer row, then a fixed "Listem" row. setData decides which kind of row to draw
 * by comparing the position with categoryList.size. A row click routes on the category key: it
 * opens LiveActivity, calls a MainActivity screen, or calls the ItemClickListener, and it usually
 * records App.lastTab. Every row's key listener hands focus out of the list at its top, bottom and
 * left edges.
 */
package com.zaldedex.trttv.ui.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.ItemCategoryBinding
import com.zaldedex.trttv.dialogs.SignInDialog
import com.zaldedex.trttv.enums.CategoryType
import com.zaldedex.trttv.network.models.Category
import com.zaldedex.trttv.ui.LiveActivity
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SupportUtil

/**
 * getItemCount and the row-kind checks in setData both read categoryList.size when they run, so
 * they use whatever list is assigned at that moment.
 */
class CategoriesListAdapter(var categoryList: List<Category>) :
    RecyclerView.Adapter<CategoriesListAdapter.ViewHolder>() {
    /**
     * Stays null until setOnClikedListener is called; the calls below use ?., so genre, channel
     * and edge events are silently dropped until then.
     */
    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {
        fun showGenreMenu()
        fun showChannelMenu()
        fun onUpPressed()
        fun onDownPressed()
    }

    fun setOnClikedListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Returning the position gives every row its own view type, so a holder bound at one position
     * is never reused at another. setData relies on this: the spacer hides the title and turns off
     * focus, and the other branches never undo that.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setData(position: Int) {
            if (position < categoryList.size) {
                val pairs = categoryList[position]
                // Uses component1 as the key and component3 as the title; component2 is ignored.
                val (type, _, title) = pairs

                binding.title.text = title
                binding.icon.visibility = View.GONE
                binding.itemMenu.setOnClickListener { _ ->
                    when (type) {
                        // Opens the first livestream channel and passes the current App.lastTab as
                        // source_path without updating it; nothing happens if the list is null or
                        // empty.
                        CategoryType.CATEGORY_LIVE.key -> {
                            App.livestreamChannels?.let {
                                if (it.isNotEmpty()) {
                                    NavigationUtil.goActivityWExtra(
                                        itemView.context, LiveActivity::class.java,
                                        "channel", it[0], "isEduChannel", false, "source_path", App.lastTab
                                    )
                                }
                            }
                        }
                        CategoryType.CATEGORY_EDUCATION.key -> {
                            App.lastTab = "education"
                            (itemView.context as MainActivity).showEducation()
                        }
                        CategoryType.CATEGORY_EPG.key -> {
                            App.lastTab = "epg"
                            (itemView.context as MainActivity).showEpg()
                        }
                        CategoryType.CATEGORY_GENRES.key -> {
                            App.lastTab = "genres"

                            itemClickListener?.showGenreMenu()
                        }
                        CategoryType.CATEGORY_CHANNELS.key -> {
                            App.lastTab = "channels"

                            itemClickListener?.showChannelMenu()
                        }
                        else -> {
                            // Any key that matches no CategoryType is treated as a category id. It
                            // is stored as the last tab and passed to showCategoryDetail. Like the
                            // other branches, this needs the holder's context to be MainActivity.
                            App.lastTab = type
                            (itemView.context as MainActivity).showCategoryDetail(type)
                        }
                    }

                }

                binding.itemMenu.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        binding.itemMenu.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
                        binding.title.setTextColor(itemView.context.resources.getColor(R.color.black))
                    } else {
                        binding.itemMenu.setBackgroundColor(itemView.context.resources.getColor(R.color.transparent))
                        binding.title.setTextColor(itemView.context.resources.getColor(R.color.white_60))
                    }
                }

            } else if (position == categoryList.size) {
                // Non-focusable spacer that pushes the "my list" item to the bottom of the screen
                binding.title.visibility = View.GONE
                binding.icon.visibility = View.GONE
                binding.itemMenu.isFocusable = false
                binding.itemMenu.isFocusableInTouchMode = false
                val params: ViewGroup.LayoutParams = binding.itemMenu.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Fills the screen height left over after size + 1 rows, each the height that
                // SupportUtil.convertDpToPixel gives for 40. For example, if element 1 of
                // getScreenSize is 1080, 40 converts to 80 and there are 6 categories, the height
                // is 1080 − 7 × 80 = 520.
                params.height =
                    SupportUtil.getScreenSize(itemView.context)[1] - (categoryList.size + 1) * SupportUtil.convertDpToPixel(
                        itemView.context,
                        40
                    )
                binding.itemMenu.layoutParams = params
            } else if (position == categoryList.size + 1) {
                // This last row is not backed by categoryList; it always exists, because
                // getItemCount adds two.
                binding.title.text = "Listem"
                binding.icon.visibility = View.VISIBLE
                binding.icon.background =
                    itemView.context.resources.getDrawable(R.drawable.ic_my_list_unfocus)
                binding.itemMenu.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        binding.itemMenu.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
                        binding.title.setTextColor(itemView.context.resources.getColor(R.color.black))
                        binding.icon.background =
                            itemView.context.resources.getDrawable(R.drawable.ic_my_list_focus)

                    } else {
                        binding.itemMenu.setBackgroundColor(itemView.context.resources.getColor(R.color.transparent))
                        binding.title.setTextColor(itemView.context.resources.getColor(R.color.white_60))
                        binding.icon.background =
                            itemView.context.resources.getDrawable(R.drawable.ic_my_list_unfocus)

                    }
                }
                binding.itemMenu.setOnClickListener {
                    // A signed-in user goes straight to the list. Otherwise the sign-in dialog's
                    // success callback checks App.user again before showing the list and returning
                    // to the current fragment.
                    if (App.user != null) {
                        (itemView.context as MainActivity).showMyList()
                    } else {
                        (itemView.context as MainActivity).showSignInDialog(object :
                            SignInDialog.OnSuccessLoginListener {
                            override fun onSuccessLogin() {
                                if (App.user != null) {
                                    (itemView.context as MainActivity).showMyList()
                                    (itemView.context as MainActivity).goCurrentFragmentFromLogin()
                                }
                            }
                        })
                    }
                }
            }

            // Attached to every row, the spacer included. For keys that are not handled here it
            // returns false, so the default focus search moves between rows.
            binding.itemMenu.setOnKeyListener(OnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // UP is handed to the listener only on the first row; elsewhere it
                            // falls through to normal focus movement.
                            if (position == 0) {
                                itemClickListener?.onUpPressed()
                                return@OnKeyListener true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // DOWN is consumed only on the "Listem" row, which sits at size + 1,
                            // the last position.
                            if (position == categoryList.size + 1) {
                                itemClickListener?.onDownPressed()
                                return@OnKeyListener true

                            }
                        }
                        // LEFT is always consumed and moves focus to the main menu, whichever row
                        // has focus.
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            (itemView.context as MainActivity).focusMenu()
                            return@OnKeyListener true
                        }
                    }

                }
                false
            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    /**
     * Adds the spacer and the "Listem" row after the categories.
     */
    override fun getItemCount(): Int = categoryList.size + 2
}
