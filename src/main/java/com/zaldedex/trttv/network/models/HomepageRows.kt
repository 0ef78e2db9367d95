package com.zaldedex.trttv.network.models

class HomepageRows : ArrayList<HomepageRow>() {

    /**
     * Constants for Homepage types.
     */
    companion object {
        const val HEADLINE = 1
        const val LATEST = 2
        const val LIVE_CHANNELS = 3
        const val EDUCATION_CHANNELS = 4
        const val GENRE = 5
        const val FEATURED = 6
    }

    /**
     * Return a list without empty rows, sorted by order
     */
    fun getAll(): ArrayList<HomepageRow> {
        // Empty rows are dropped before sorting, so gaps in order values are harmless.
        val predicate: ArrayList<HomepageRow> = this.filter { column -> column.isNotEmpty() }.toCollection(java.util.ArrayList())

        // sortedBy is stable, so rows with equal order keep their insertion order.
        return ArrayList(predicate.sortedBy{ it.order })
    }

}
