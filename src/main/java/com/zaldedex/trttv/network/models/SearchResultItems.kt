/*
 * Collects result groups; getAll drops the empty ones and orders programs before videos by their
 * type codes.
 */
package com.zaldedex.trttv.network.models

class SearchResultItems : ArrayList<SearchResultItem>() {

    fun getAll(): ArrayList<SearchResultItem> {
        val list: MutableList<SearchResultItem> = ArrayList()
        for (searchResultItem in this) {
            if (searchResultItem.isNotEmpty()) {
                list.add(searchResultItem)
            }
        }
        // sortedBy is stable, so groups with equal type keep their insertion order, and PROGRAMS
        // (0) comes before VIDEOS (1).
        return ArrayList(list.sortedBy { it.type })
    }

    companion object {
        const val PROGRAMS: Int = 0
        const val VIDEOS: Int = 1
    }
}
