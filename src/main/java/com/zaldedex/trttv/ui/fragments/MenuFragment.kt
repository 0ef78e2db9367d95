/*
 * Builds a D-pad driven side menu for a TV screen, with home, menu, search, my list, profile and
 * logout items. Each item changes its background or text colour as focus moves, and clicks go to
 * the hosting MainActivity or to the ApplicationListener. Whether logout is shown depends on
 * App.user, and that is checked at view creation, in updateMenu and after the login and logout
 * clicks. Every focus gain is reported to an optional OnFocusListener. Clicks and the right key
 * cast the host to MainActivity, so the fragment must be hosted there.
 */
package com.zaldedex.trttv.ui.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.FragmentMenuBinding
import com.zaldedex.trttv.dialogs.SignInDialog
import com.zaldedex.trttv.enums.TabPath
import com.zaldedex.trttv.listener.ApplicationListener
import com.zaldedex.trttv.ui.MainActivity
import com.zaldedex.trttv.utils.FAUtils

class MenuFragment : Fragment(), View.OnClickListener, View.OnKeyListener {
    /**
     * Set in onAttach. It stays null if the host does not implement ApplicationListener, and the
     * safe calls in onClick then skip showNav.
     */
    private var listener: ApplicationListener? = null

    /**
     * Optional callback. Items call onFocus(true) on focus gain and never call it with false.
     */
    private var onFocusListener: OnFocusListener? = null

    /**
     * Assigned only in onCreateView. onStart, onClick, changeBackground and updateMenu all read
     * it, so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMenuBinding

    fun setOnFocusListener(listener: OnFocusListener) {
        onFocusListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the passed inflater, and attaches
        // to no container.
        binding = FragmentMenuBinding.inflate(layoutInflater)

        // Profile is visible in both branches and only logout depends on login. INVISIBLE keeps
        // logout's layout space, so the other items do not shift.
        if (App.user != null) {
            binding.logout.visibility = View.VISIBLE
            binding.profile.visibility = View.VISIBLE
        } else {
            binding.profile.visibility = View.VISIBLE
            binding.logout.visibility = View.INVISIBLE
        }

        // Each icon item gets a focused and unfocused drawable pair. Logout is a text item, so it
        // is handled separately below.
        setOnFocusChangeListener(binding.home, R.drawable.ic_home_focus, R.drawable.ic_home_unfocus)
        setOnFocusChangeListener(binding.menu, R.drawable.ic_menu_focus, R.drawable.ic_menu_unfocus)
        setOnFocusChangeListener(
            binding.search,
            R.drawable.ic_search_focus,
            R.drawable.ic_search_unfocus
        )
        setOnFocusChangeListener(
            binding.myList,
            R.drawable.ic_my_list_focus,
            R.drawable.ic_my_list_unfocus
        )
        setOnFocusChangeListener(
            binding.profile,
            R.drawable.ic_profile_focus,
            R.drawable.ic_profile_unfocus
        )

        binding.logout.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                onFocusListener?.onFocus(true)
                binding.logout.setTextColor(resources.getColor(R.color.white))
            } else {
                binding.logout.setTextColor(resources.getColor(R.color.white30))
            }
        }

        // Focus landing on the container is passed on to the menu item
        binding.root.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                binding.menu.requestFocus()
            }
        }

        binding.home.setOnClickListener(this)
        binding.menu.setOnClickListener(this)
        binding.search.setOnClickListener(this)
        binding.myList.setOnClickListener(this)
        binding.profile.setOnClickListener(this)
        binding.logout.setOnClickListener(this)

        binding.home.setOnKeyListener(this)
        binding.menu.setOnKeyListener(this)
        binding.search.setOnKeyListener(this)
        binding.myList.setOnKeyListener(this)
        binding.profile.setOnKeyListener(this)
        binding.logout.setOnKeyListener(this)

        return binding.root
    }

    /**
     * A null view is skipped. Otherwise this replaces any focus listener already on the view, and
     * each focus gain swaps in resourceFocus and notifies onFocusListener.
     */
    private fun setOnFocusChangeListener(view: View?, resourceFocus: Int, resourceUnFocus: Int) {
        if (view != null) {
            view.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    onFocusListener?.onFocus(true)
                    view.background = resources.getDrawable(resourceFocus)
                } else {
                    view.background = resources.getDrawable(resourceUnFocus)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Home takes focus every time the fragment starts, including when it returns to the
        // foreground.
        binding.home.requestFocus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without ApplicationListener is recorded to Crashlytics instead of crashing,
            // and listener stays null.
            listener = context as ApplicationListener
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun changeBackground(isDark: Boolean) {
        // Reading resources needs an attached fragment, hence the early return. Binding is still
        // assumed to be initialized.
        if (activity == null) return
        if (isDark) {
            binding.background.setBackgroundColor(resources.getColor(R.color.dark_menu))
        } else {
            binding.background.setBackgroundColor(resources.getColor(R.color.menu_bg))
        }
    }

    override fun onClick(view: View?) {
        if (view === binding.home) {
            // The event is logged with the previous App.lastTab as source_path before lastTab is
            // overwritten. Swapping the two steps would log the destination as its own source.
            FAUtils.event(
                "screen_view",
                "path",
                TabPath.HOME.key,
                "source_path",
                App.lastTab
            )
            App.lastTab = TabPath.HOME.key
            (activity as MainActivity?)!!.goMain()

        } else if (view === binding.menu) {
            // Below Android P this calls showNav(true). From P on, focus is first pulled back to
            // the menu item and showNav(false) is called.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                listener?.showNav(true)
            } else {
                binding.menu.requestFocus()
                listener?.showNav(false)
            }
        } else if (view === binding.search) {
            FAUtils.event(
                "screen_view", "path", TabPath.BROWSE.key,
                "source_path", App.lastTab
            )
            App.lastTab = TabPath.BROWSE.key
            (activity as MainActivity?)!!.goSearch()

        } else if (view === binding.myList) {
            FAUtils.event(
                "screen_view", "path", TabPath.MYLIST.key,
                "source_path", App.lastTab
            )
            // lastTab becomes MYLIST even if the sign-in dialog is then dismissed without logging
            // in.
            App.lastTab = TabPath.MYLIST.key
            if (App.user != null) {
                (activity as MainActivity?)!!.showMyList()
            } else {
                (activity as MainActivity?)!!.showSignInDialog(object :
                    SignInDialog.OnSuccessLoginListener {
                    override fun onSuccessLogin() {
                        // App.user is checked again because the callback alone does not guarantee
                        // a user is set.
                        if (App.user != null) {
                            (activity as MainActivity?)!!.showMyList()
                            (activity as MainActivity?)!!.goCurrentFragmentFromLogin()
                        }
                    }
                })
            }
        } else if (view === binding.profile) {
            if (App.user == null) {
                (activity as MainActivity?)!!.showSignInDialog(object :
                    SignInDialog.OnSuccessLoginListener {
                    override fun onSuccessLogin() {
                        (activity as MainActivity?)!!.goCurrentFragmentFromLogin()
                        // After logging in from profile, the signed-in layout is applied directly
                        // here rather than through updateMenu.
                        binding.logout.visibility = View.VISIBLE
                        binding.profile.visibility = View.VISIBLE
                    }
                })
            } else (activity as MainActivity?)!!.showUsers()
        } else if (view === binding.logout) {
            (activity as MainActivity?)!!.logoutProfile()
            // The menu reverts to the signed-out layout right after logoutProfile is called,
            // without checking any result.
            binding.profile.visibility = View.VISIBLE
            binding.logout.visibility = View.INVISIBLE
        }
    }

    // Left is swallowed inside the menu; right moves focus out to the content
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN is handled. Key-up events and other keys return false so default
        // handling continues. For the right key, a false result from focusNavOrHome also leaves
        // the normal focus search in place.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return ((activity as MainActivity?)!!.focusNavOrHome())
            }
        }
        return false
    }

    /**
     * The parameter is nullable, but this fragment only ever passes true.
     */
    interface OnFocusListener {
        fun onFocus(isFocused: Boolean?)
    }

    /**
     * Repeats the visibility rule from onCreateView so the menu can be refreshed after creation.
     * It needs binding to be initialized.
     */
    fun updateMenu() {
        if (App.user != null) {
            binding.logout.visibility = View.VISIBLE
            binding.profile.visibility = View.VISIBLE
        } else {
            binding.profile.visibility = View.VISIBLE
            binding.logout.visibility = View.INVISIBLE
        }
    }
}
