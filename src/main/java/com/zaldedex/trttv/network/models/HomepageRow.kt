package com.zaldedex.trttv.network.models

/**
 * One class holds every row kind: type says which field matters and order sets the row's position
 * after sorting.
 */
class HomepageRow {
    var headline: Content? = null
    var livestreamChannels: ArrayList<Channel>? = null
    var eduChannels: ArrayList<Channel>? = null
    var genre: HomepageComponent? = null
    var featured: HomepageComponent? = null
    var watching: List<Content>? = null
    var latest: List<Content>? = null
    /**
     * The default 0 matches no row type, so an unset row counts as non-empty.
     */
    var type: Int = 0
    var order: Int = 0


    /**
     * Update headline row data. The headline row is always placed first.
     * @param headline - Headline item.
     * @param watchings - Watching items.
     * @param latest - Latest items.
     */
    fun setHeadlineItem(headline: Content, watchings: List<Content>?, latest: List<Content>?): HomepageRow {
        this.headline = headline
        this.watching = watchings
        this.latest = latest
        this.type = HomepageRows.HEADLINE
        // Headline uses order 0 and latest uses 1, but channel rows take their order from the
        // caller, so two rows can share a position.
        this.order = 0
        return this
    }

    /**
     * Update latest row data. The latest row is always placed second.
     * @param list - Latest items.
     */
    fun setLatestItem(list: List<Content>): HomepageRow {
        this.latest = list
        this.type = HomepageRows.LATEST
        this.order = 1
        return this
    }

    /**
     * Update livestream row data.
     * @param livestreamChannels - Livestream channels.
     * @param order - Position of the row.
     */
    fun setLiveChannelsItem(livestreamChannels: ArrayList<Channel>, order: Int): HomepageRow {
        this.livestreamChannels = livestreamChannels
        this.type = HomepageRows.LIVE_CHANNELS
        this.order = order
        return this
    }

    /**
     * Update educational row data.
     * @param eduChannels - Educational channels.
     * @param order - Position of the row.
     */
    fun setEduChannelsItem(eduChannels: ArrayList<Channel>, order: Int): HomepageRow {
        this.eduChannels = eduChannels
        this.type = HomepageRows.EDUCATION_CHANNELS
        this.order = order
        return this
    }

    /**
     * Update the component row data.
     * Order is offset by the number of rows placed before the components.
     * @param homepageComponent - Featured component.
     */
    fun setFeaturedItem(homepageComponent: HomepageComponent, order: Int, previousItemsSize: Int): HomepageRow {
        this.featured = homepageComponent
        this.type = HomepageRows.FEATURED
        // For example, component order 2 with 3 earlier rows gives order 5.
        this.order = order + previousItemsSize
        return this
    }

    /**
     * Update the component row data.
     * Order is offset by the number of rows placed before the components.
     * @param homepageComponent - Genre component.
     */
    fun setGenreItem(homepageComponent: HomepageComponent, order: Int, previousItemsSize: Int): HomepageRow {
        this.genre = homepageComponent
        this.type = HomepageRows.GENRE
        this.order = order + previousItemsSize
        return this
    }

    /**
     * Whether the underlying item of this row is missing or empty.
     * Channel rows are never considered empty.
     */
    fun isEmpty(): Boolean {
        // Channel rows return false even when their list is null or empty.
        return when (this.type) {
            // Only the headline is checked, so a headline row with no watching or latest items
            // still counts as non-empty.
            HomepageRows.HEADLINE -> this.headline == null
            HomepageRows.LATEST -> this.latest.isNullOrEmpty()
            HomepageRows.FEATURED -> this.featured == null
            HomepageRows.GENRE -> this.genre == null
            else -> false
        }
    }

    /**
     * Whether the underlying item of this row has content.
     */
    fun isNotEmpty(): Boolean {
        return !this.isEmpty()
    }
}
