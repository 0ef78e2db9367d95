/*
 * Holds one group of search results, either show items or videos, and type records which setter
 * ran last. Each setter returns the same item so calls can be chained.
 */
package com.zaldedex.trttv.network.models

class SearchResultItem {

    /**
     * Defaults to PROGRAMS (0), so a fresh item counts as an empty programs group.
     */
    var type = 0

    var programs: ArrayList<SearchShowItem>? = null
    /**
     * Leaves videos as it was, so after both setters only the last one's list is checked by
     * isEmpty.
     */
    fun setProgramsItem(list: ArrayList<SearchShowItem>): SearchResultItem {
        programs = list
        type = SearchResultItems.PROGRAMS
        return this
    }

    var videos: ArrayList<Video>? = null
    fun setVideosItem(list: ArrayList<Video>): SearchResultItem {
        videos = list
        type = SearchResultItems.VIDEOS
        return this
    }

    /**
     * Only the list that matches type is checked, so an unknown type counts as not empty.
     */
    fun isEmpty(): Boolean {
        return when (type) {
            SearchResultItems.PROGRAMS -> {
                programs.isNullOrEmpty()
            }
            SearchResultItems.VIDEOS -> {
                videos.isNullOrEmpty()
            }
            else -> {
                false
            }
        }
    }

    fun isNotEmpty(): Boolean = !isEmpty()
}
