/*
 * Turns home-page rows, content lists and channel lists into Firebase Analytics "Enhanced
 * Ecommerce" events. Builder methods such as getShows, getVideos and getChannels turn each item
 * into a Bundle of item parameters and collect them in a list. The list is wrapped in an
 * EnhanceEcommerce together with the category, label and list title. sendEventEnhanceEcommerce
 * flattens that into one params Bundle and logs it through App.firebaseAnalytics. The builders
 * share the singleton's list fields as reusable buffers, so the list a builder returns must be
 * sent before the same builder runs again.
 */
package com.zaldedex.trttv.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldedex.trttv.App
import com.zaldedex.trttv.R
import com.zaldedex.trttv.enums.ContentType
import com.zaldedex.trttv.enums.EventCategory
import com.zaldedex.trttv.network.models.Channel
import com.zaldedex.trttv.network.models.Content
import com.zaldedex.trttv.network.models.EnhanceEcommerce
import com.zaldedex.trttv.network.models.HomepageRow

object GAUtils {

    /**
     * Shared output buffers, one per builder method. Each builder clears its own list and returns
     * that same instance, so a second call to the same builder empties and refills the list the
     * first call returned. Different builders never touch each other's buffer.
     */
    val videosForProduct = arrayListOf<Bundle>()
    val videos = arrayListOf<Bundle>()
    val videosForPromotion = arrayListOf<Bundle>()
    val showForProduct = arrayListOf<Bundle>()
    val shows = arrayListOf<Bundle>()
    val showsForPromotion = arrayListOf<Bundle>()
    val channels = arrayListOf<Bundle>()

    fun eventEnhanceEcommerce(
        context: Context?,
        screenName: String,
        item: HomepageRow,
        verticalPosition: Int
    ) {
        if (item.type == 1)
        {
            if (!item.latest.isNullOrEmpty())
            {
                sendEventEnhanceEcommerce(
                    screenName, EnhanceEcommerce(
                        eventCategory = EventCategory.IMPRESSION,
                        eventLabel = context?.getString(R.string.last_episodes),
                        listTitle = context?.getString(R.string.last_episodes),
                        items = getShows("video", verticalPosition, context?.getString(R.string.last_episodes), item.latest!!)
                    ))
            }
            else if (!item.watching.isNullOrEmpty())
            {
                sendEventEnhanceEcommerce(
                    screenName, EnhanceEcommerce(
                        eventCategory = EventCategory.IMPRESSION,
                        eventLabel = context?.getString(R.string.keep_watching),
                        listTitle = context?.getString(R.string.keep_watching),
                        items = getShows("video", verticalPosition, context?.getString(R.string.keep_watching), item.watching!!)
                    ))
            }
        }
        // For type 1 this sends the headline promotion impression. It goes to the promotion
        // buffer, not the shows buffer filled just above. For a type outside 1 to 6, the
        // impression object is null and the send call does nothing.
        sendEventEnhanceEcommerce(screenName, getEnhanceEcommerceImpressionObject(context, item, verticalPosition))
    }

    /**
     * Overload for content lists. Types other than SHOW and VIDEO return without logging. When
     * items is null, the EnhanceEcommerce carries no items, so the event is logged without any
     * item parameters.
     */
    fun eventEnhanceEcommerce(
        type: ContentType,
        eventCategory: EventCategory,
        screenName: String?,
        listTitle: String?,
        verticalPosition: Int?,
        content: Content?,
        items: List<Content>?, isHeader: Boolean = false
    ) {
        when (type) {
            ContentType.SHOW -> {
                sendEventEnhanceEcommerce(
                    screenName, EnhanceEcommerce(
                        eventCategory = eventCategory,
                        eventLabel = content?.show?.title,
                        listTitle = listTitle,
                        items = items?.let {
                            // content?.type is passed as the layout type, so it becomes the
                            // item_variant of every show bundle.
                            getShowItems(content, eventCategory, content?.type, verticalPosition, listTitle, items, isHeader)
                        }
                    ))
            }

            ContentType.VIDEO -> {
                sendEventEnhanceEcommerce(
                    screenName, EnhanceEcommerce(
                        eventCategory = eventCategory,
                        eventLabel = content?.video?.title,
                        listTitle = listTitle,
                        items = items?.let {
                            getVideoItems(content, eventCategory, verticalPosition, items, isHeader)
                        }
                    ))
            }
            else -> { return }
        }
    }

    /**
     * Overload for live channel lists. Every channel bundle gets the variant "live", and the label
     * is the tapped channel's title.
     */
    fun eventEnhanceEcommerce(
        eventCategory: EventCategory,
        screenName: String,
        listTitle: String?,
        verticalPosition: Int,
        channel: Channel,
        items: ArrayList<Channel>?
    ) {
        sendEventEnhanceEcommerce(screenName, EnhanceEcommerce(
            eventCategory = eventCategory,
            eventLabel = channel.title,
            listTitle = listTitle,
            items = items?.let {
                getChannels("live", verticalPosition, listTitle, items)
            }
        ))
    }

    /**
     * Builds one flat params Bundle from the EnhanceEcommerce, then logs it under the name chosen
     * by getEventName. A null enhanceEcommerce sends nothing. eventLabel and screenName are only
     * added when they are non-null.
     */
    fun sendEventEnhanceEcommerce(screenName: String?, enhanceEcommerce: EnhanceEcommerce?) {
        enhanceEcommerce?.let {
            val params = Bundle()
            params.putString("platform", "android tv app")
            params.putString("eventCategory", "Enhanced Ecommerce")
            params.putString("eventAction", it.eventCategory.key)
            if (it.eventLabel != null) {
                params.putString("eventLabel", it.eventLabel)
            }
            screenName?.let {
                params.putString("screenName", screenName)
            }
            // Promotion events carry a fixed content type and item id instead of the item_list
            // title. Every other category carries item_list only when listTitle is non-null.
            if (it.eventCategory != EventCategory.PROMOTION_CLICK && it.eventCategory != EventCategory.PROMOTION_IMPRESSION)
            {
                if (it.listTitle != null) {
                    params.putString("item_list", it.listTitle)
                }
            }
            else {
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Internal Promotions")
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "sabit")
            }
            if (it.items != null && it.items!!.isNotEmpty()) {
                // Click and detail events report a single product, so only the first bundle is
                // attached, as one Bundle rather than a list. Any further bundles are dropped.
                if (it.eventCategory == EventCategory.CLICK || it.eventCategory == EventCategory.DETAIL)
                    params.putBundle(FirebaseAnalytics.Param.ITEMS, it.items!![0])
                else
                {
                    // For promotion categories the list is stored twice, under "promotions" and
                    // under ITEMS. For every other category getItemsParam returns ITEMS, so both
                    // puts write the same key.
                    params.putParcelableArrayList(getItemsParam(it.eventCategory), it.items)
                    params.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, it.items)
                }
            }

            // If App.firebaseAnalytics is null, the safe call skips logging and the event is
            // silently lost.
            App.firebaseAnalytics?.logEvent(getEventName(it.eventCategory), params)
        }
    }

    /**
     * Chooses the key for the item list: "promotions" for the two promotion categories, ITEMS for
     * the rest.
     */
    fun getItemsParam(eventCategory: EventCategory): String {
        return when (eventCategory) {
            EventCategory.PROMOTION_CLICK, EventCategory.PROMOTION_IMPRESSION -> "promotions"
            else -> FirebaseAnalytics.Param.ITEMS
        }
    }

    /**
     * Maps a home row type to its impression event. Types 1 and 6 are promotion impressions, and
     * types 2 to 5 are ordinary impressions. Types 2, 3 and 4 require latest, livestreamChannels
     * and eduChannels to be non-null, because the !! throws otherwise. Types 5 and 6 give null
     * items when genre or featured is null. Any other type gives null.
     */
    fun getEnhanceEcommerceImpressionObject(
        context: Context?,
        item: HomepageRow,
        verticalPosition: Int
    ) : EnhanceEcommerce? {
        return when (item.type) {
            // The headline must be non-null. It is wrapped as a one-element list, so subList(0, 1)
            // keeps that single element. The header flag sets its creative name to the header
            // variant.
            1 -> {
                //promotion içerikleri
                EnhanceEcommerce(
                    eventCategory = EventCategory.PROMOTION_IMPRESSION,
                    eventLabel = "Headline-${item.headline?.show?.title}",
                    listTitle = "Headline-${item.headline?.show?.title}",
                    items = getShowsForPromotion(
                        verticalPosition,
                        listOf(item.headline!!).subList(0, 1),
                        isHeader = true
                    )
                )
            }
            2 ->{
                EnhanceEcommerce(
                    eventCategory = EventCategory.IMPRESSION,
                    eventLabel = context?.getString(R.string.last_episodes),
                    listTitle = context?.getString(R.string.last_episodes),
                    items = getShows("video", verticalPosition, context?.getString(R.string.last_episodes), item.latest!!)
                )
            }
            3 -> {
                //live
                EnhanceEcommerce(
                    eventCategory = EventCategory.IMPRESSION,
                    eventLabel = context?.getString(R.string.live),
                    listTitle = context?.getString(R.string.live),
                    items = getChannels("live", verticalPosition, context?.getString(R.string.live), item.livestreamChannels!!)
                )
            }
            4 -> {
                //distance_learning
                EnhanceEcommerce(
                    eventCategory = EventCategory.IMPRESSION,
                    eventLabel = context?.getString(R.string.distance_learning),
                    listTitle = context?.getString(R.string.distance_learning),
                    items = getChannels("live", verticalPosition, context?.getString(R.string.distance_learning), item.eduChannels!!)
                )
            }
            5 -> {
                //tag
                EnhanceEcommerce(
                    eventCategory = EventCategory.IMPRESSION,
                    eventLabel = item.genre?.title,
                    listTitle = item.genre?.title,
                    items = item.genre?.let {
                        getShows("portrait", verticalPosition, item.genre?.title, item.genre!!.contents)
                    }
                )
            }
            6 -> {
                //promotion içerikleri
                EnhanceEcommerce(
                    eventCategory = EventCategory.PROMOTION_IMPRESSION,
                    eventLabel = item.featured?.title,
                    listTitle = item.featured?.title,
                    items = item.featured?.let {
                        getShowsForPromotion(
                            verticalPosition,
                            item.featured!!.contents,
                            isHeader = false
                        )
                    }
                )
            }
            else -> null
        }
    }

    /**
     * The when has no else branch, so it must list every EventCategory value. A new category will
     * not compile until it gets a branch here. Clicks map to SELECT_CONTENT, detail and promotion
     * impressions to VIEW_ITEM, and plain impressions to VIEW_SEARCH_RESULTS.
     */
    fun getEventName(eventCategory: EventCategory): String {
        return when (eventCategory) {
            EventCategory.CLICK, EventCategory.PROMOTION_CLICK -> FirebaseAnalytics.Event.SELECT_CONTENT
            EventCategory.DETAIL, EventCategory.PROMOTION_IMPRESSION -> FirebaseAnalytics.Event.VIEW_ITEM
            EventCategory.IMPRESSION -> FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS
        }
    }

    /**
     * Unlike getShowItems, only CLICK gets the single-item builder here. DETAIL falls to the else
     * branch and reports the whole list through getVideos.
     */
    fun getVideoItems(
        content: Content?,
        eventCategory: EventCategory,
        verticalPosition: Int?,
        contents: List<Content>,
        isHeader: Boolean
    ): ArrayList<Bundle> {
        return when (eventCategory) {
            EventCategory.PROMOTION_CLICK, EventCategory.PROMOTION_IMPRESSION -> {
                getVideosForPromotion(verticalPosition, contents, isHeader)
            }
            EventCategory.CLICK -> {
                getVideo(content, verticalPosition, contents)
            }
            else -> {
                getVideos(content?.type, verticalPosition, contents)
            }
        }
    }

    /**
     * CLICK and DETAIL report only the given content through getShow. Promotion categories use the
     * promotion builder, and every other category reports the whole list.
     */
    fun getShowItems(
        content: Content?,
        eventCategory: EventCategory,
        layoutType: String?,
        verticalPosition: Int?,
        listTitle: String?,
        contents: List<Content>,
        isHeader: Boolean
    ) : ArrayList<Bundle> {
        return when (eventCategory) {
            EventCategory.PROMOTION_CLICK, EventCategory.PROMOTION_IMPRESSION -> {
                getShowsForPromotion(verticalPosition, contents, isHeader)
            }
            EventCategory.CLICK, EventCategory.DETAIL -> {
                getShow(content, layoutType, verticalPosition, listTitle, contents)
            }
            else -> { getShows(layoutType, verticalPosition, listTitle, contents) }
        }
    }

    /**
     * The index is the content's 1-based position found with indexOf. If the content is not in
     * contents, indexOf gives -1, so the index becomes 0. dimension2 is the 1-based row position:
     * verticalPosition 2 gives 3.
     */
    fun getVideo(content: Content?, verticalPosition: Int?, contents: List<Content>) : ArrayList<Bundle> {
        videosForProduct.clear()
        val itemBundle = Bundle()
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, content?.video?.id)
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, content?.video?.title)
        itemBundle.putString("item_category", content?.show?.categoryName)
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, content?.type)
        itemBundle.putInt(FirebaseAnalytics.Param.INDEX, contents.indexOf(content) + 1)
        verticalPosition?.let {
            itemBundle.putInt("dimension2", it + 1)
        }
        videosForProduct.add(itemBundle)
        return videosForProduct
    }

    /**
     * One bundle per content, in list order, with a 1-based index. Three contents give indexes 1,
     * 2 and 3. An empty list makes the range 0..-1, which is empty, so an empty buffer is
     * returned.
     */
    fun getVideos(layoutType: String?, verticalPosition: Int?, contents: List<Content>) : ArrayList<Bundle> {
        videos.clear()
        for (index in 0..contents.size - 1) {
            val itemBundle = Bundle()
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, contents[index].video?.id)
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contents[index].video?.title)
            itemBundle.putString("item_category", contents[index].show?.categoryName)
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, layoutType)
            itemBundle.putInt(FirebaseAnalytics.Param.INDEX, index + 1)
            verticalPosition?.let {
                itemBundle.putInt("dimension2", it + 1)
            }
            videos.add(itemBundle)
        }
        return videos
    }

    /**
     * Promotion bundles carry no index or category. Instead they carry a creative name, chosen by
     * isHeader, and the 1-based row position as a string creative slot: verticalPosition 0 gives
     * "1".
     */
    fun getVideosForPromotion(verticalPosition: Int?, contents: List<Content>, isHeader: Boolean) : ArrayList<Bundle> {
        videosForPromotion.clear()
        for (index in 0..contents.size - 1) {
            val itemBundle = Bundle()
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, contents[index].video?.id)
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contents[index].video?.title)
            if (isHeader) {
                itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, "Home Page-Header") //header
            } else {
                itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, "Home Page-Featured") //featured
            }
            verticalPosition?.let {
                itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, (it + 1).toString())
            }
            videosForPromotion.add(itemBundle)
        }
        return videosForPromotion
    }

    /**
     * The index is found by show id rather than by object identity. It is the first position whose
     * show id equals the content's show id, plus one. With duplicates the earliest one wins. If
     * nothing matches, first() throws NoSuchElementException. When content or its show is null,
     * the null id matches the first item whose show or show id is null.
     */
    fun getShow(content: Content?, layoutType: String?, verticalPosition: Int?, listTitle: String?, contents: List<Content>)
            : ArrayList<Bundle> {
        showForProduct.clear()
        val itemBundle = Bundle()
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, content?.show?.id)
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, content?.show?.title)
        itemBundle.putString("item_category", content?.show?.categoryName)
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, layoutType)
        itemBundle.putString("item_list", listTitle)
        itemBundle.putInt(FirebaseAnalytics.Param.INDEX,
            contents
                .withIndex()
                .filter { it.value.show?.id == content?.show?.id}
                .map { it.index }
                .first() + 1
        )
        verticalPosition?.let {
            itemBundle.putInt("dimension2", it + 1)
        }
        showForProduct.add(itemBundle)
        return showForProduct
    }

    /**
     * Same layout as getVideos, but it uses the show's id and title and also records the list
     * title in each bundle.
     */
    fun getShows(layoutType: String?, verticalPosition: Int?, listTitle: String?, contents: List<Content>)
            : ArrayList<Bundle> {
        shows.clear()
        for (index in 0..contents.size - 1) {
            val itemBundle = Bundle()
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, contents[index].show?.id)
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contents[index].show?.title)
            itemBundle.putString("item_category", contents[index].show?.categoryName)
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, layoutType)
            itemBundle.putString("item_list", listTitle)
            itemBundle.putInt(FirebaseAnalytics.Param.INDEX, index + 1)
            verticalPosition?.let {
                itemBundle.putInt("dimension2", it + 1)
            }
            shows.add(itemBundle)
        }
        return shows
    }

    /**
     * Show version of the promotion builder. It writes the same header or featured creative name
     * and the same string creative slot per item.
     */
    fun getShowsForPromotion(verticalPosition: Int?, contents: List<Content>, isHeader: Boolean) : ArrayList<Bundle> {
        showsForPromotion.clear()
        for (index in 0..contents.size - 1) {
            val itemBundle = Bundle()
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, contents[index].show?.id)
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contents[index].show?.title)
            if (isHeader) {
                itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, "Home Page-Header") //header
            } else {
                itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, "Home Page-Featured") //featured
            }
            verticalPosition?.let {
                itemBundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, (it + 1).toString())
            }
            showsForPromotion.add(itemBundle)
        }
        return showsForPromotion
    }

    /**
     * A channel id is stored as its toString() form, because ITEM_ID is written as a string. A
     * channel has no category, so only the variant, list title, 1-based index and optional row
     * position are added.
     */
    fun getChannels(layoutType: String?, verticalPosition: Int?, listTitle: String?, contents: List<Channel>)
            : ArrayList<Bundle> {
        channels.clear()
        for (index in 0..contents.size - 1) {
            val itemBundle = Bundle()
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, contents[index].id.toString())
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contents[index].title)
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, layoutType)
            itemBundle.putString("item_list", listTitle)
            itemBundle.putInt(FirebaseAnalytics.Param.INDEX, index + 1)
            verticalPosition?.let {
                itemBundle.putInt("dimension2", it + 1)
            }
            channels.add(itemBundle)
        }
        return channels
    }

}
