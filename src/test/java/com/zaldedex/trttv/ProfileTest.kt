/*
 * Drives the profile screens through Tv as a remote would: it signs in by e-mail, then chooses,
 * adds, edits, deletes and switches profiles. After each step three places must agree: App.user,
 * the user saved by SharedPreferencesUtil, and the profiles the BackendServer returns through
 * ApiUtils. Whether one particular show is marked on the list of the loaded home page tells which
 * profile that home belongs to.
 */
package com.zaldedex.trttv

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ListRowView
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.utils.SharedPreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.Tv

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshProcess()

    /** Presses what shows this label in the window in front (the label or the row or button holding it). */
    private fun Tv.tap(label: String): Tv {
        // This is a depth-first search over shown TextViews for an exact text match, and the first
        // match in child order wins.
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View = find(Tv.front()!!) ?: throw AssertionError("no \"$label\" in " + texts())
        // It climbs to the nearest clickable ancestor, because the label itself is often not
        // clickable. If it climbs past the root without finding one, the cast fails.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        settle()
        return this
    }

    private fun Tv.click(id: Int): Tv {
        Tv.front()!!.findViewById<View>(id).performClick()
        settle()
        return this
    }

    /** The avatar dialog in front: picks the one at this place, and returns its key. */
    private fun Tv.pickAvatar(position: Int): String {
        val grid = Tv.front()!!.findViewById<ListRowView>(R.id.avatar_list).gridView
        grid.scrollToPosition(position)
        settle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
        // The key is read from a new fetch of the avatar list, so the dialog must show avatars in
        // that same order.
        return ApiUtils.requests.getAvatarList().execute().body()!!.images!![position].key
    }

    private fun standInProfiles() = ApiUtils.requests.getUser(App.user!!.token!!).execute().body()!!.profiles

    /**
     * Flattens the contents of every home component into their shows, then looks for one marked on
     * the list whose path ends with that slug.
     */
    private fun kervansarayOnMyList() = App.homepageResponse!!.homepageComponents!!.flatMap { it.contents }
        .mapNotNull { it.show }.any { it.onMyList && it.path.endsWith("kervansaray-sirlari") }

    @Test
    fun chooseAddEditAndSwitchProfiles() = Tv.start(null).use { tv ->
        tv.openEmailSignIn().submit("ayse@example.com", "lale2024").keys("RIGHT CENTER") // the chooser: Deniz
        assertEquals("Deniz", App.user!!.activeProfile!!.name)
        assertEquals(App.user, SharedPreferencesUtil.getUser(app))
        assertFalse("home is Deniz's", kervansarayOnMyList())

        tv.pressProfileButton().tap("Profilleri Yönet").tap("Profil Ekle")
        assertEquals("Profili Ekleyin", tv.texts()[0])
        tv.tap("a").tap("l").tap("i").click(R.id.profile_frm)
        val avatar = tv.pickAvatar(4)
        // While this property is set, the BackendServer fails that path. finally clears it even if
        // the tap throws, so the second save reaches the server.
        System.setProperty("trttv.backend.down", "/profile/create")
        try { tv.tap("Kaydet") } finally { System.clearProperty("trttv.backend.down") } // fails; the dialog stays
        tv.tap("Kaydet")
        // The new profile comes after the two existing ones, with the name exactly as typed.
        assertEquals(listOf("Profilleri Yönetin", "Ayşe", "Deniz", "ali", "Profil Ekle", "Tamam"), tv.texts())
        assertEquals(avatar, standInProfiles().single { it.name == "ali" }.image)

        tv.tap("ali").tap("m").click(R.id.profile_frm)
        val newAvatar = tv.pickAvatar(5)
        tv.tap("Kaydet")
        assertEquals(newAvatar, standInProfiles().single { it.name == "alim" }.image)
        // The rename also reached App.user, and the profile kept its place in the list.
        assertEquals(listOf("Ayşe", "Deniz", "alim"), App.user!!.user!!.profiles.map { it.name })

        tv.tap("Tamam").pressProfileButton()
        assertEquals("Deniz", tv.focused()!!.findViewById<TextView>(R.id.username).text) // the list opens on the active one
        tv.tap("Ayşe") // the users list switches back
        assertEquals("Ayşe", App.user!!.activeProfile!!.name)
        assertEquals(App.user, SharedPreferencesUtil.getUser(app))
        assertTrue("home is Ayşe's", kervansarayOnMyList())
    }

    @Test
    fun deletingTheActiveProfileFallsBackToTheFirstAndReloadsHome() = Tv.start(null).use { tv ->
        tv.openEmailSignIn().submit("ayse@example.com", "lale2024").keys("RIGHT CENTER")
        // This deletes the second profile, the one the chooser step made active.
        tv.pressProfileButton().tap("Profilleri Yönet").tap("Deniz").tap("Profili Sil")

        assertEquals(listOf("Profilleri Yönetin", "Ayşe", "Profil Ekle", "Tamam"), tv.texts())
        assertEquals("Ayşe", App.user!!.activeProfile!!.name)
        assertEquals(App.user, SharedPreferencesUtil.getUser(app))
        assertEquals(listOf("Ayşe"), standInProfiles().map { it.name })
        assertTrue("home is Ayşe's again", kervansarayOnMyList())
    }
}
