/*
 * Shows a channel-page highlights row: a description text above a horizontal list of content
 * cards. Construction sizes the frame from the screen width and forwards focus to the list.
 * loadData fills the text and attaches an adapter built from the component's contents and the
 * source path.
 */
package com.zaldedex.trttv.ui.cardView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.leanback.widget.ListRowView

import com.zaldedex.trttv.R
import com.zaldedex.trttv.network.models.HomepageComponent
import com.zaldedex.trttv.ui.adapters.ChannelPageVerticalCardListAdapter
import com.zaldedex.trttv.utils.SupportUtil

class ChannelHighlightsCardView : FrameLayout {

    private var items: ListRowView? = null
    private var description: TextView? = null
    private lateinit var mContext: Context
    private var sourcePath: String? = null

    constructor(context: Context, sourcePath: String?) : super(context) {
        mContext = context
        this.sourcePath = sourcePath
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

        val view = LayoutInflater.from(context).inflate(R.layout.card_channel_highlights, this)
        items = view.findViewById(R.id.items)
        description = view.findViewById(R.id.description)


        val screenSize = SupportUtil.getScreenSize(mContext)

        val tX = screenSize[0]
        // The height is 30% of the width minus the row margin. For example, a 1920 px screen with
        // an 80 px margin gives (1920-80)*0.3 = 552 px.
        val tY = tX - 1 * mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin)
        layoutParams = LayoutParams(tX, (tY * 0.3).toInt())

        setPadding(mContext.resources.getDimensionPixelSize(R.dimen.row_left_margin), 0, 0, 0)

        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                items?.gridView?.requestFocus()
            }
        }
    }

    fun loadData(components: HomepageComponent) {
        description?.text = components.description
        val data = components.contents
        items?.gridView?.setPadding(0, 0, 0, 0)
        // The adapter is built only when a source path was given, so XML-constructed views end up
        // with a null adapter and an empty list.
        val adapter: ChannelPageVerticalCardListAdapter? = sourcePath?.let {
            ChannelPageVerticalCardListAdapter(
                data,
                it
            )
        }
        // setItemSpacing takes pixels, so the gap between cards is 30 px at any screen density.
        items?.gridView?.setItemSpacing(30)
        items?.gridView?.adapter = adapter
    }
}
