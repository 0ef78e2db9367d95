/*
 * Builds a text card listing a show's directors, writers and cast. Construction inflates the
 * layout and caches its three text views, then loadData fills them. For each role the names are
 * joined into one comma-separated string. An empty role hides its line; otherwise two spans set
 * the label in the semibold font and the names in the regular font.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.Show
import com.zaldedex.trttv.ui.views.CustomTypefaceSpan
import com.zaldedex.trttv.utils.SupportUtil

class ShowInfoCardView(private val contextt: Context) : FrameLayout(contextt) {
    private var directorTxt: TextView? = null
    private var writersTxt: TextView? = null
    private var castTxt: TextView? = null

    init {
        buildCardView()
    }

    private fun buildCardView() {
        val root = LayoutInflater.from(context).inflate(R.layout.card_show_info, this)

        directorTxt = root.findViewById(R.id.director)
        writersTxt = root.findViewById(R.id.writers)
        castTxt = root.findViewById(R.id.cast)

        // The card is as wide as the first value SupportUtil.getScreenSize returns. Its content is
        // inset by the row margin on both sides and by 50 px at the bottom.
        val density = SupportUtil.getScreenSize(contextt)[0]
        layoutParams = LayoutParams(density, LayoutParams.WRAP_CONTENT)
        setPadding(contextt.resources.getDimensionPixelSize(R.dimen.row_left_margin), 0, contextt.resources.getDimensionPixelSize(R.dimen.row_left_margin), 50)
    }

    fun loadData(show: Show) {

        val directorList = getList(show.directors)

        // An empty list joins to an empty string, and GONE then removes the line from the layout.
        if (directorList.isEmpty()) {
            directorTxt?.visibility = View.GONE
        } else {
            // The label "Yönetmen: " is 10 characters, so the spans split at index 10. With
            // directors ["A", "B"] the text is "Yönetmen: A, B", semibold over 0–10 and regular
            // over 10–14.
            val mySpannable = SpannableString("Yönetmen: $directorList")

            mySpannable.setSpan(ResourcesCompat.getFont(contextt, R.font.opensans_semibold)?.let {
                CustomTypefaceSpan(
                    it
                )
            }, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            mySpannable.setSpan(ResourcesCompat.getFont(contextt, R.font.opensans_regular)?.let {
                CustomTypefaceSpan(
                    it
                )
            }, 10, directorList.length + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            directorTxt?.text = mySpannable
        }

        val writersList = getList(show.writers)
        if (writersList.isEmpty()) {
            writersTxt?.visibility = View.GONE
        } else {

            // This uses the same split as the director line, because "Senarist: " is also 10
            // characters long.
            val mySpannable = SpannableString("Senarist: $writersList")

            mySpannable.setSpan(ResourcesCompat.getFont(contextt, R.font.opensans_semibold)?.let {
                CustomTypefaceSpan(
                    it
                )
            }, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            mySpannable.setSpan(ResourcesCompat.getFont(contextt, R.font.opensans_regular)?.let {
                CustomTypefaceSpan(
                    it
                )
            }, 10, writersList.length + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            writersTxt?.text = mySpannable
        }

        val castList = getList(show.cast)
        if (castList.isEmpty()) {
            castTxt?.visibility = View.GONE
        } else {

            // "Oyuncu Kadrosu: " is 16 characters, so the offset here is 16 rather than 10.
            // Changing any label's text means updating its span offsets too.
            val mySpannable = SpannableString("Oyuncu Kadrosu: $castList")

            mySpannable.setSpan(ResourcesCompat.getFont(contextt, R.font.opensans_semibold)?.let {
                CustomTypefaceSpan(
                    it
                )
            }, 0, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            mySpannable.setSpan(ResourcesCompat.getFont(contextt, R.font.opensans_regular)?.let {
                CustomTypefaceSpan(
                    it
                )
            }, 16, castList.length + 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            castTxt?.text = mySpannable
        }

        // Focus is requested on the cast line once all three lines are set.
        castTxt?.requestFocus()

    }

    // Joins the entries with ", " between them
    private fun getList(stringList: List<String>): String {
        var result = ""
        if (stringList.isNotEmpty()) {
            var i = 0
            // The post-increment compares the old i, so the body runs with i from 1 to size and
            // reads index i - 1. Only the last entry, where i equals size, gets no separator:
            // ["A", "B", "C"] gives "A, B, C", and an empty list returns "".
            while (i++ < stringList.size) {
                result += if (i == stringList.size) {
                    stringList[i - 1]
                } else {
                    stringList[i - 1] + ", "
                }
            }
        }
        return result
    }
}
