/*
 * Builds the vertical list of an education detail screen: position 0 is a header and each later
 * position is a titled horizontal row of one component's videos. The constructor keeps three
 * yearly responses and points currentResponse at the one matching App.eduSeasonYear, and both
 * holders read that field while binding. Focusing a year button in the header reassigns
 * currentResponse and calls notifyDataSetChanged. This rebinds the header and every row from the
 * chosen year, and getItemCount follows that year's component count.
 */
package com.zaldedex.trttv.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.ListRowPresenter
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.databinding.CardHeaderEduDetailBinding
import com.zaldedex.trttv.databinding.ItemEduHorizontalBinding
import com.zaldedex.trttv.enums.EducationYear
import com.zaldedex.trttv.network.models.EduDetailResponse
import com.zaldedex.trttv.utils.AnimationsUtil
import com.zaldedex.trttv.utils.SupportUtil

/**
 * responseArr must hold at least three entries, ordered 2021, 2020 and then 2019; with fewer
 * entries, init throws IndexOutOfBoundsException.
 */
class EduDetailRowsAdapter(responseArr: ArrayList<EduDetailResponse>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var response2019: EduDetailResponse
    var response2020: EduDetailResponse
    var response2021: EduDetailResponse

    var currentResponse: EduDetailResponse

    init {
        response2021 = responseArr[0]
        response2020 = responseArr[1]
        response2019 = responseArr[2]

        // Used as an expression with no else branch, this when compiles only if it covers every
        // EducationYear value.
        currentResponse = when (App.eduSeasonYear) {
            EducationYear.YEAR_2019 -> response2019
            EducationYear.YEAR_2020 -> response2020
            EducationYear.YEAR_2021 -> response2021
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        // Because getItemViewType returns the position, only position 0 gets the header binding
        // and every other position gets a row.
        if (viewType == 0) {
            val binding: CardHeaderEduDetailBinding =
                    CardHeaderEduDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = ViewHolder2(binding)
        } else {
            val binding: ItemEduHorizontalBinding =
                    ItemEduHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = ViewHolder1(binding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts depend on the same position-0 rule used in onCreateViewHolder.
        if (position == 0) {
            val vh2 = holder as ViewHolder2
            vh2.setData(currentResponse)
        } else {
            val vh1 = holder as ViewHolder1
            // Subtracting 1 skips the header, so adapter position 3 binds components[2].
            vh1.setData(currentResponse, position - 1)
        }
    }

    override fun getItemCount(): Int {
        // The header is always counted: 4 components give 5 items, and a null or empty list gives
        // just 1.
        return if (!currentResponse.components.isNullOrEmpty())
            currentResponse.components.size + 1
        else 1
    }

    // Position 0 is the header; every other position is a component row.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder1(val binding: ItemEduHorizontalBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun setData(currentResponse: EduDetailResponse, position: Int) {
            // Destructuring takes the first component as the videos and the fourth as the row
            // title.
            val (videos, _, _, itemTitle) = currentResponse.components[position]

            binding.title.text = itemTitle

            binding.searchResults.gridView.setPadding(0, 0, 0, 0)
            // A new child adapter is created on every bind, so a rebind after a year change shows
            // that year's videos.
            val adapter = EduHorizontalCardListAdapter(videos, currentResponse.category.key)
            adapter.setOnFocusListener(object : EduHorizontalCardListAdapter.OnFocusListener {
                // While a card in this row has focus, the row title moves up and turns white;
                // otherwise it moves down and uses white_50.
                override fun onFocus(focus: Boolean) {
                    if (focus) {
                        AnimationsUtil.goUp(binding.title)
                        binding.title.setTextColor(Color.WHITE)
                    } else {
                        AnimationsUtil.goDown(binding.title)
                        binding.title.setTextColor(itemView.context.resources.getColor(R.color.white_50))
                    }
                }
            })
            binding.searchResults.gridView.adapter = adapter
            binding.searchResults.gridView.setItemSpacing(30)

            // Only the last component row gets 20 dp of bottom padding, and other rows reset it to
            // 0 because holders are reused.
            if (position == currentResponse.components.size - 1)
                binding.searchResults.setPadding(
                        0, 0, 0,
                        SupportUtil.convertDpToPixel(itemView.context, 20)
                )
            else binding.searchResults.setPadding(0, 0, 0, 0)
        }
    }

    inner class ViewHolder2(val binding: CardHeaderEduDetailBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun setData(response: EduDetailResponse) {

            // Index 0 of the screen size is the width and index 1 is the height, so the image
            // container fills the screen.
            val width = SupportUtil.getScreenSize(itemView.context)[0]
            val height = SupportUtil.getScreenSize(itemView.context)[1]

            binding.imageContainer.layoutParams = FrameLayout.LayoutParams(
                    width, height
            )

            val lp1 = FrameLayout.LayoutParams(
                    width, height + height / 4
            )

            val alignmentOffset = ListRowPresenter.SelectItemViewHolderTask(
                    5
            )
            alignmentOffset.setSmoothScroll(true)

            val category = response.category

            // The header text is the category's value, and its key is passed on to the child
            // adapters.
            binding.description.text = category.value

            SupportUtil.loadImage(itemView.context, response.headline?.image, binding.imageBg, "", 0, 0)

            binding.eduEpisodeItems.gridView.setPadding(0, 0, 0, 0)
            val latest = response.latest
            // When latest is null, this bind gives neither the lessons row nor the year selector
            // an adapter.
            if (latest != null) {
                val adapter = LessonsListAdapter(latest, category.key)
                adapter.setOnFocusListener(object : LessonsListAdapter.OnFocusListener {
                    override fun onFocus(focus: Boolean) {
                        if (focus)
                            lp1.setMargins(0, -height / 3, 0, 0)
                    }
                })
                binding.eduEpisodeItems.gridView.adapter = adapter
                binding.eduEpisodeItems.gridView.setItemSpacing(30)

                binding.years.gridView.setPadding(0, 0, 0, 0)
                val eduYearArr = arrayOf(EducationYear.YEAR_2019, EducationYear.YEAR_2020, EducationYear.YEAR_2021)
                // The starting selection is App.eduSeasonYear's index in eduYearArr (YEAR_2020
                // gives 1), not the year currentResponse was last switched to.
                val aadapter = EduYearButonListAdapter(eduYearArr, eduYearArr.indexOf(App.eduSeasonYear),
                        true, object : EduYearButonListAdapter.FocusYearButtonListener {
                    override fun focusButton(eduYear: EducationYear) {
                        // Focusing a year only swaps the response; notifyDataSetChanged then
                        // rebinds the header as well, which builds these adapters again.
                        currentResponse = when (eduYear) {
                            EducationYear.YEAR_2019 -> response2019
                            EducationYear.YEAR_2020 -> response2020
                            EducationYear.YEAR_2021 -> response2021
                        }
                        notifyDataSetChanged()
                    }

                    override fun clickedButton() {

                    }
                })
                binding.years.gridView.adapter = aadapter
                // The selected position uses the same index as the one passed to the adapter, so
                // the grid and adapter start on the same year.
                binding.years.gridView.setSelectedPosition(eduYearArr.indexOf(App.eduSeasonYear))
                binding.years.gridView.setItemSpacing(0)
            }
        }
    }
}
