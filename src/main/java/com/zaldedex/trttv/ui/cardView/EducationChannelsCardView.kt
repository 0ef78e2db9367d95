/*
 * Builds a full-width card with a row of education channels and a row of year buttons under a
 * season title. The constructor inflates the layout and caches both rows and the title. loadData
 * fills the channel row, then picks the title text and the initially selected year from
 * App.eduSeasonYear. When a year button gains focus, the title is rewritten and changeYear is
 * passed to the listener, if one is set.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.leanback.widget.ListRowView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.enums.EducationYear
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.ui.adapters.EduChannelListAdapter
import com.zaldedex.trttv.ui.adapters.EduYearButonListAdapter
import com.zaldedex.trttv.utils.Constants
import com.zaldedex.trttv.utils.SupportUtil

class EducationChannelsCardView : FrameLayout {
    private var eduChannels: ListRowView? = null
    private var years: ListRowView? = null
    private var title: TextView? = null
    /**
     * This is a public var and can also be set through setEducationChannelsCardViewListener. While
     * it is null, focusing a year only updates the title.
     */
    var mEducationChannelsCardViewListener: EducationChannelsCardViewListener? = null

    interface EducationChannelsCardViewListener {
        fun changeYear(year: EducationYear)
    }

    constructor(context: Context) : super(context) {
        buildCardView()
    }

    fun setEducationChannelsCardViewListener(listener: EducationChannelsCardViewListener) {
        mEducationChannelsCardViewListener = listener
    }

    private fun buildCardView() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.card_education_channels, this)
        eduChannels = view.findViewById<View>(R.id.eduChannels) as ListRowView?
        title = view.findViewById<View>(R.id.eba_title) as TextView?
        eduChannels?.gridView?.setItemSpacing(0)
        years = view.findViewById<View>(R.id.years) as ListRowView?
        years?.gridView?.setItemSpacing(0)
        // The card's width is index 0 of SupportUtil.getScreenSize, and its height wraps the
        // inflated content.
        val screenSize = SupportUtil.getScreenSize(context)
        val nWidth = screenSize[0]
        layoutParams = LayoutParams(nWidth, LayoutParams.WRAP_CONTENT)
    }

    fun loadData(channels: List<Channel>) {
        eduChannels?.gridView?.setPadding(0, 0, 0, 0)
        eduChannels?.gridView?.adapter = EduChannelListAdapter(channels)
        years?.gridView?.setPadding(0, 0, 0, 0)
        // This local array shadows the years row field, so the row is reached below through
        // this.years. The array order sets the button positions: 2019 at 0, 2020 at 1 and 2021 at
        // 2.
        val years = arrayOf<EducationYear>(EducationYear.YEAR_2019, EducationYear.YEAR_2020, EducationYear.YEAR_2021)
        // This title is set on every load from App.eduSeasonYear. It changes only when
        // a year button gets focus.
        title?.text = when (App.eduSeasonYear) {
            // Only 2019 and 2020 are matched by name, so YEAR_2021 and any other value fall to the
            // else branch.
            EducationYear.YEAR_2019 -> Constants.EBA_2019_2020
            EducationYear.YEAR_2020 -> Constants.EBA_2020_2021
            else -> Constants.EBA_2021_2022
        }
        // The second argument is the starting position. If App.eduSeasonYear is not in the array,
        // indexOf gives -1.
        val adapter = EduYearButonListAdapter(
            years,
            years.indexOf(App.eduSeasonYear),
            false,
            object : EduYearButonListAdapter.FocusYearButtonListener {
                // Focus alone, not a click, changes the title and notifies the listener, because
                // clickedButton is empty.
                override fun focusButton(year: EducationYear) {
                    when(year)
                    {
                        EducationYear.YEAR_2019 -> title?.text = "2019-2020 EBA Öğretim Yılı Dersleri"
                        EducationYear.YEAR_2020 -> title?.text = "2020-2021 EBA Öğretim Yılı Dersleri"
                        EducationYear.YEAR_2021 -> title?.text = "2021-2022 EBA Öğretim Yılı Dersleri"
                    }
                    mEducationChannelsCardViewListener?.changeYear(year)
                }

                override fun clickedButton() {
                }
            })
        this.years?.gridView?.adapter = adapter
        // This uses the same index given to the adapter, so the current season is highlighted; for
        // example, YEAR_2020 selects position 1.
        this.years?.gridView?.selectedPosition = years.indexOf(App.eduSeasonYear)

    }
}
