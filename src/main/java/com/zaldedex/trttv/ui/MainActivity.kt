/*
 * Acts as the TV app's one main screen. At start it checks version info, then puts the home,
 * navigation, header menu and spinner fragments into their containers. After that it swaps the row
 * container's content as the user moves between home, search, detail, genre, category, education,
 * EPG and list screens. The ApplicationListener overrides show or hide the side navigation panel
 * and the loading spinner and record which fragment is current. That currentFragment field drives
 * focus restoring, player pausing, refresh after login and the delayed accessibility announcement.
 * Login and logout change shared App state and then rebuild the menu and home screen.
 * Version-check subscriptions go into one CompositeDisposable that is cleared on destroy.
 */
package com.zaldedex.trttv.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.BackgroundManager
import com.google.gson.Gson
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.base.BaseRowsSupportFragment
import com.zaldedex.trttv.databinding.ActivityMainBinding
import com.zaldedex.trttv.dialogs.SignInDialog
import com.zaldedex.trttv.extentions.addTo
import com.zaldedex.trttv.extentions.performOnBackOutOnMain
import com.zaldedex.trttv.listener.ApplicationListener
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.LogoutRequest
import com.zaldedex.trttv.ui.fragments.CategoryFragment
import com.zaldedex.trttv.ui.fragments.ChannelDetailFragment
import com.zaldedex.trttv.ui.fragments.EducationDetailFragment
import com.zaldedex.trttv.ui.fragments.EducationFragment
import com.zaldedex.trttv.ui.fragments.EpgFragment
import com.zaldedex.trttv.ui.fragments.GenreFragment
import com.zaldedex.trttv.ui.fragments.HomepageFragment
import com.zaldedex.trttv.ui.fragments.MenuFragment
import com.zaldedex.trttv.ui.fragments.MyListFragment
import com.zaldedex.trttv.ui.fragments.NavigationFragment
import com.zaldedex.trttv.ui.fragments.SearchFragment
import com.zaldedex.trttv.ui.fragments.ShowDetailFragment
import com.zaldedex.trttv.ui.fragments.SpinnerFragment
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.Constants
import com.zaldedex.trttv.utils.DeviceUtil
import com.zaldedex.trttv.utils.FragmentUtil
import com.zaldedex.trttv.utils.NavigationUtil
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import io.reactivex.disposables.CompositeDisposable
import io.sentry.Sentry
import okhttp3.ResponseBody

class MainActivity : FragmentActivity(), ApplicationListener {

    /**
     * Renames the generated property setter on the JVM so it does not clash with the explicit
     * setCurrentFragment below, which has the same JVM signature; both simply assign the field.
     */
    @set:JvmName("assignCurrentFragment")
    var currentFragment: Fragment? = null
    fun setCurrentFragment(fragment: Fragment?) { currentFragment = fragment }
    private var mBackgroundManager: BackgroundManager? = null
    /**
     * One HomepageFragment instance is reused by loadMain, goMain and logout, so its state
     * persists across visits, and goCurrentFragmentFromLogin compares currentFragment against this
     * instance.
     */
    private var mainFragment: HomepageFragment = HomepageFragment()
    private var menuFragment: MenuFragment = MenuFragment()
    private var navFragment: NavigationFragment = NavigationFragment()
    private var spinnerFragment: SpinnerFragment = SpinnerFragment()
    private var searchFragment: SearchFragment = SearchFragment()
    private var myListFragment: MyListFragment = MyListFragment()
    /**
     * Kept so the lifecycle callbacks can pause and resume the dialog's own callbacks while it is
     * showing; each showSignInDialog call replaces it.
     */
    private var signInDialog: SignInDialog? = null
    private var binding: ActivityMainBinding? = null
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper;
     * setTalkback uses it for the delayed announcement.
     */
    private val handler =  Handler()
    /**
     * Delay in milliseconds for setTalkback, so the announcement fires 4 seconds after the last
     * call.
     */
    private val talkbackDelay = 4000
    /**
     * Holds the pending announcement so a later setTalkback call can cancel it before posting a
     * new one.
     */
    private var task : Runnable? = null
    var compositeDisposable = CompositeDisposable()
    private var SPLASH_TIME:Long = 2000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated; it only starts the player activity, so onCreate
        // carries on and the main UI is still built underneath.
        deepLinkOperation()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        ApiUtils.setContext(applicationContext)
        // No fragments are attached until this version check ends and calls loadMain, so the
        // containers stay empty until then.
        checkUpdateAndLoadMain()
        // Whenever the header menu reports it gained focus, any playback in the current row
        // fragment is paused; the flag is assumed non-null.
        menuFragment.setOnFocusListener(object : MenuFragment.OnFocusListener {
            override fun onFocus(isFocused: Boolean?) {
                if (isFocused!!) {
                    pausePlayer()
                }
            }
        })
    }

    // Opens the player directly when the activity is started from a deep link
    private fun deepLinkOperation(){
        intent?.data?.let {
            // Removes every occurrence of the fixed scheme-and-host prefix, so only the path is
            // left; data without that prefix is passed on whole.
            val path = it.toString().replace("https://com.zaldedex.trttv/", "")
            // Data that is exactly the prefix leaves a blank path, and then no player is opened.
            if (path.isNotBlank()){
                NavigationUtil.goActivityWExtraForResult(this, VideoPlayerActivity::class.java, null,
                           "path", path, "source_path", "deeplink_home")
            }
        }
    }

    /**
     * Clears the fragment history and shows the shared home fragment; it is refreshed only when
     * App holds no cached homepage response.
     */
    fun goMain() {
        FragmentUtil.clearHistoryAndChangeFragment(this, R.id.row_container, mainFragment)

        if (App.homepageResponse == null){
            mainFragment.refresh()
        }
    }

    /**
     * A null path returns without navigating. The list title goes under "item_list", the position
     * only when given, and the content list as a Gson JSON string under "listOfContent", which the
     * detail fragment must parse back.
     */
    fun showDeatil(showPath: String?, sourcePath: String?, listTitle: String? = null,
        verticalPostion : Int? = null, listOfItem :List<Content>? = null) {
        if (showPath == null) {
            return
        }

        val bundle = Bundle()
        bundle.putString("path", showPath)
        bundle.putString("source_path", sourcePath)
        bundle.putString("item_list", listTitle)
        verticalPostion?.let {
            bundle.putInt("vertical_position", it)
        }

        listOfItem?.let {
            bundle.putString( "listOfContent", Gson().toJson(it))
        }

        val detailFragment = ShowDetailFragment()
        detailFragment.arguments = bundle
        FragmentUtil.changeFragment(this, R.id.row_container, detailFragment::class.java.name, detailFragment)
    }

    fun showchannelDetail(channelPath: String) {
        val bundle = Bundle()
        bundle.putString("path", channelPath)

        val detailFragment = ChannelDetailFragment()
        detailFragment.arguments = bundle
        FragmentUtil.changeFragment(this, R.id.row_container, detailFragment::class.java.name, detailFragment)
    }

    fun showEpg() {
        val epgFragment = EpgFragment()
        FragmentUtil.changeFragment(this, R.id.row_container, epgFragment::class.java.name, epgFragment)
    }

    fun showGenre(genrePath: String) {
        val bundle = Bundle()
        bundle.putString("path", genrePath)
        val genreFragment = GenreFragment()
        genreFragment.arguments = bundle
        FragmentUtil.changeFragment(this, R.id.row_container, genreFragment::class.java.name, genreFragment)
    }

    fun goSearch() {
        FragmentUtil.clearHistoryAndChangeFragment(this, R.id.row_container, searchFragment)
    }

    fun showMyList() {
        App.lastTab = "/listem"
        FragmentUtil.changeFragment(this, R.id.row_container, myListFragment::class.java.name, myListFragment)
    }

    fun showCategoryDetail(category: String) {
        val bundle = Bundle()
        // The key is "category_Path" here but "categoryPath" in showEduDetail; each target
        // fragment must read its exact key.
        bundle.putString("category_Path", category)
        val categoryFragment = CategoryFragment()
        categoryFragment.arguments = bundle
        FragmentUtil.changeFragment(this, R.id.row_container, categoryFragment::class.java.name, categoryFragment)
    }

    fun showEducation(){
        val educationFragment = EducationFragment()
        FragmentUtil.changeFragment(this, R.id.row_container, educationFragment::class.java.name, educationFragment)
    }

    fun showEduDetail(category: String){
        val bundle = Bundle()
        bundle.putString("categoryPath", category)
        val eduDetailFragment = EducationDetailFragment()
        eduDetailFragment.arguments = bundle
        FragmentUtil.changeFragment(this, R.id.row_container, eduDetailFragment::class.java.name, eduDetailFragment)

    }



    /**
     * Shows the spinner first. A logout request is sent only when a user with a token exists, and
     * both success and error run logoutRefreshUi, so the local sign-out happens even when the
     * server call fails.
     */
    fun logoutProfile() {
        onLoading()
        if (App.user != null && App.user!!.token != null) {
            ApiUtils.sso.logout(LogoutRequest(App.user!!.token!!, DeviceUtil.getDeviceID(this)))
                    .enqueue(object : RetryableCallback<Void>(this, false) {
                        override fun onSuccess(response: Void) {
                            logoutRefreshUi()
                        }

                        override fun onError(code: Int?, errorBody: ResponseBody?) {
                            logoutRefreshUi()
                        }
                    })
        }
    }

    fun logoutRefreshUi() {
        // The user is cleared before updateMenu so the menu is rebuilt in its signed-out state;
        // then my-list data, the stored user, the home screen, the analytics user id and the
        // Sentry tag are reset.
        App.user = null
        menuFragment.updateMenu()
        App.newMyListShows.clear()
        App.isVisibleInformationBar = true
        SharedPreferencesUtil.setUser(this, null)
        FragmentUtil.clearHistoryAndChangeFragment(this, R.id.row_container, mainFragment)
        mainFragment.refresh()
        App.firebaseAnalytics?.setUserId(null)
        Sentry.configureScope { scope -> scope.setTag("userID", "") }
    }

    /**
     * Does nothing without a signed-in user; currentFragment must already be set.
     */
    fun goCurrentFragmentFromLogin() {
        if (App.user != null) {
            menuFragment.updateMenu()
            supportFragmentManager.beginTransaction()
            // When another screen is current, home is only marked as from login and flagged
            // through App.willRefreshHome; when home itself is current it is marked directly.
            if (currentFragment!! != mainFragment) {
                mainFragment.setIsFromLogin(true)
                App.willRefreshHome = true
            } else {
                (currentFragment as HomepageFragment).setIsFromLogin(true)
            }
            // Whatever fragment is current is refreshed right away if it is a
            // BaseRowsSupportFragment.
            if (currentFragment is BaseRowsSupportFragment) {
                (currentFragment as BaseRowsSupportFragment).refresh()
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes a visible navigation panel instead of leaving the screen; in both
        // cases focus goes back to the current fragment and the announcement is rescheduled.
        if (binding?.navContainer?.visibility == View.VISIBLE) {
            hideNav()
        } else {
            super.onBackPressed()
        }
        currentFragment?.view?.requestFocus()
        setTalkback()
    }

    fun focusMenu() {
        menuFragment.view?.requestFocus()
    }

    fun focusMain() {
        hideNav()
        currentFragment?.view?.requestFocus()
        setTalkback()
    }

    /**
     * Returns true and focuses the panel whenever it is not GONE, so INVISIBLE also counts; false
     * tells the caller to open it, as showUsers does.
     */
    fun focusNavOrHome(): Boolean {
        if (binding?.navContainer?.visibility != View.GONE) {
            navFragment.view?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Works as a toggle: a panel that is not GONE is hidden instead, and the isFocusItem flag only
     * matters when opening.
     */
    override fun showNav(isFocusItem: Boolean) {
        if (binding?.navContainer?.visibility != View.GONE) {
            hideNav()
        } else {
            binding?.navContainer?.let { AnimationsUtil.expandWidth(it, 400) }
            menuFragment.changeBackground(true)
            if (isFocusItem) {
                navFragment.view?.requestFocus()
            }
        }
    }

    override fun hideNav() {
        // Only a VISIBLE panel is collapsed; the menu background is reset 300 ms later through a
        // fresh Handler.
        if (binding?.navContainer?.visibility == View.VISIBLE) {
            binding?.navContainer?.let { AnimationsUtil.collapse(it) }
            Handler().postDelayed({ menuFragment.changeBackground(false) }, 300)
        }
    }

    /**
     * Swaps the row container for the spinner; repeat calls do nothing while the spinner is
     * already showing, and nothing changes once the activity is finishing.
     */
    override fun onLoading() {
        if (!isFinishing) {
            if (binding?.spinnerContainer?.visibility == View.GONE) {
                binding?.spinnerContainer?.visibility = View.VISIBLE
                binding?.rowContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Acts only if the spinner is showing, so an unpaired call does nothing. Focus goes to the
     * navigation panel when it is open, otherwise to the current fragment, which also gets the
     * delayed announcement.
     */
    override fun onLoaded() {
        if (!isFinishing) {
            if (binding?.spinnerContainer?.visibility == View.VISIBLE) {
                binding?.rowContainer?.visibility = View.VISIBLE
                binding?.spinnerContainer?.visibility = View.GONE
                if (binding?.navContainer?.visibility != View.VISIBLE) {
                    currentFragment?.view?.requestFocus()
                    setTalkback()
                } else {
                    navFragment.view?.requestFocus()
                }
            }
        }
    }

    /**
     * Closes the panel before recording the new fragment, so a screen change never leaves
     * navigation open.
     */
    override fun currentFragmentChanged(current: Fragment) {
        hideNav()
        this.currentFragment = current
    }

    fun pausePlayer() {
        if (currentFragment is BaseRowsSupportFragment) {
            (currentFragment as BaseRowsSupportFragment).pausePlayer()
        }
    }

    fun showSignInDialog(onSuccessLoginListener: SignInDialog.OnSuccessLoginListener) {
        signInDialog = SignInDialog(this, false, null)
        signInDialog?.setOnSuccessLoginListener(onSuccessLoginListener)
        signInDialog?.show()

    }

    // Opens the navigation panel on the account's profiles, for switching between them.
    fun showUsers() {
        // Loads the profile list into the panel, then focuses it if it is already open or opens it
        // with focus otherwise.
        navFragment.showUsers()
        if (!focusNavOrHome()) showNav(true)
    }

    private fun checkUpdateAndLoadMain(){

        // Fetches version info with performOnBackOutOnMain and App.scheduler, and handles the
        // result on the main thread. A forced update offers only update or quit, and cancelling
        // finishes too. An optional update offers continue or update, and cancelling continues.
        // With no update the main screen loads at once.
        ApiUtils.requests
            .getVersionInfo()
            .performOnBackOutOnMain(App.scheduler)
            .subscribe({ response ->
                response?.let {
                    // Read before the dialog is built so the button lambdas capture the store
                    // address.
                    val storeUrl = it.androidTv.url
                    if (it.isThereAnUpdate()) {
                        if (it.androidTv.isForceUpdate) {
                            AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                .setTitle(R.string.app_name)
                                .setMessage(it.androidTv.message)
                                .setPositiveButton(R.string.update) { _: DialogInterface, _: Int ->
                                    NavigationUtil.openExternalUrl(this@MainActivity, storeUrl)
                                    // Finishing after opening the store keeps the user from going
                                    // on in this version.
                                    finish()
                                }
                                .setNegativeButton(R.string.quit) { _: DialogInterface?, _: Int -> finish() }
                                .setOnCancelListener { finish() }
                                .setIcon(R.mipmap.app_banner)
                                .show()
                        } else {
                            AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                                .setTitle(R.string.app_name)
                                .setMessage(it.androidTv.message)
                                .setPositiveButton(R.string.continue_main) { _: DialogInterface?, _: Int -> loadMain() }
                                .setNegativeButton(R.string.update) { _: DialogInterface, _: Int ->
                                    NavigationUtil.openExternalUrl(this@MainActivity, storeUrl)
                                    finish()
                                }
                                .setOnCancelListener { loadMain() }
                                .setIcon(R.mipmap.app_banner)
                                .show()
                            SPLASH_TIME = 500
                        }
                    } else {
                        if (App.user == null) {
                            SharedPreferencesUtil.getUserToken(this)
                        }
                        loadMain()
                    }
                }
            }, { error ->
                handleError(error)
                // A failed version check shows the error as a toast but still loads the main
                // screen, so startup is not blocked.
                loadMain()
            }).addTo(compositeDisposable)
    }

    /**
     * A single transaction fills all four containers; the home fragment is tagged with its class
     * name and the others are untagged.
     */
    private fun loadMain() {
        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.row_container, mainFragment, mainFragment::class.java.name).replace(R.id.nav_container, navFragment).replace(R.id.header_container, menuFragment).replace(R.id.spinner_container, spinnerFragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        // When the activity returns, the panel is closed, focus is restored and the announcement
        // is rescheduled; a sign-in dialog that is still open resumes its device check.
        hideNav()
        currentFragment?.view?.requestFocus()
        setTalkback()
        if (signInDialog?.isShowing == true) {
            signInDialog?.checkDevice()
        }
    }

    override fun onPause() {
        super.onPause()
        if (signInDialog?.isShowing == true) {
            // Stops the dialog's pending callbacks while the activity is paused; onResume restarts
            // them through checkDevice.
            signInDialog?.removeCallbacks()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending version-check subscriptions so their callbacks cannot run against the
        // destroyed activity.
        compositeDisposable.clear()
        if (signInDialog?.isShowing == true) {
            signInDialog?.removeCallbacks()
        }
    }

    /**
     * Any other request code or result is only passed to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 500 returning OK means the user asked to log out
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.LOGOUT_REQUEST_CODE) {
            logoutProfile()
        }
    }

    // Announces the focused view to accessibility services after a delay
    private fun setTalkback(){
        // Cancelling the previous runnable means only the latest call announces: calls from back
        // and then onLoaded one second apart give a single event 4000 ms after the second one.
        task?.let { handler.removeCallbacks(it) }
        task = Runnable {
            // Reads currentFragment when the runnable runs, not when it is posted; if that
            // fragment has no view or no focused child, nothing is sent.
            currentFragment?.view?.apply {
                val view = findFocus()
                view?.apply {
                    this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
        }
        task?.let { handler.postDelayed(it, talkbackDelay.toLong()) }
    }

    /**
     * Shows the throwable's localized message as a short toast.
     */
    fun handleError(error: Throwable){
        Toast.makeText(this, error.localizedMessage, Toast.LENGTH_SHORT).show()
    }
}
