/*
 * Hosts a vertical grid of rows for an education detail page, sized to fill the screen. Each
 * constructor inflates the layout and sets the grid to the full screen width and height. loadData
 * then gives the grid an adapter over the supplied responses.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.leanback.widget.VerticalGridView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.EduDetailResponse
import com.zaldedex.trttv.ui.adapters.EduDetailRowsAdapter
import com.zaldedex.trttv.utils.SupportUtil

class EduDetailItemsCardView : FrameLayout {

    private var rows: VerticalGridView? = null
    private lateinit var mContext: Context
    private var tX: Int = 0
    private var tY: Int = 0

    constructor(context: Context) : super(context) {
        mContext = context
        buildCardView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        buildCardView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        buildCardView()
    }

    private fun buildCardView() {

        val view = LayoutInflater.from(context).inflate(R.layout.card_edu_detail_horizontal, this)
        rows = view.findViewById(R.id.rows_container)
        tX = SupportUtil.getScreenSize(mContext)[0]
        tY = SupportUtil.getScreenSize(mContext)[1]
        val params = LinearLayout.LayoutParams(tX, tY)
        rows?.layoutParams = params
    }


    fun loadData(responseArr: ArrayList<EduDetailResponse>) {
        // Each call swaps in a new adapter, so earlier rows are replaced rather than appended.
        rows?.adapter = EduDetailRowsAdapter(responseArr)
    }
}
