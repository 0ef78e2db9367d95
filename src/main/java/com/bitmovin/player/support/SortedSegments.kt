/*
 * Works on lists of TimedRange kept in ascending start order. It offers a half-open time check,
 * sorted insertion and a filter by start time.
 */
package com.bitmovin.player.support

internal fun <T> TimedRange<T>.containsTime(time: Long): Boolean {
    return containsTimeImpl(this, time)
}

internal fun <T> MutableList<TimedRange<T>>.insertSorted(item: TimedRange<T>) {
    insertSortedImpl(this, item)
}

internal fun <E> List<TimedRange<E>>.filterRange(fromTime: Long, toTime: Long): List<TimedRange<E>> {
    return filterRangeImpl(this, fromTime, toTime)
}

private fun <T> containsTimeImpl(range: TimedRange<T>, time: Long): Boolean {
    // Start is included and endExclusive excluded: start 10, endExclusive 20 contains 10 through
    // 19.
    return time >= range.start && time < range.endExclusive
}

private fun <T> insertSortedImpl(list: MutableList<TimedRange<T>>, item: TimedRange<T>) {
    // The list must already be sorted by start, and only start is compared. With starts 0, 10 and
    // 20, inserting 15 misses with -3, whose inverse 2 is the insertion index. A range with an
    // equal start goes in at the found index.
    val position = list.binarySearch(item, compareBy { it.start })
    if (position >= 0) {
        list.add(position, item)
    } else {
        list.add(position.inv(), item)
    }
}

/**
 * Keeps ranges whose start lies from fromTime through toTime, both inclusive, in sorted order.
 * Starts 0, 10, 20 and 30 with 5 and 20 give 10 and 20. A range that starts before fromTime is
 * dropped even if it overlaps the window.
 */
private fun <E> filterRangeImpl(list: List<TimedRange<E>>, fromTime: Long, toTime: Long): List<TimedRange<E>> {
    val afterStart = mutableListOf<TimedRange<E>>()
    var previousFound = false
    for (it in list) {
        if (previousFound) {
            afterStart.add(it)
        } else if (it.start >= fromTime) {
            afterStart.add(it)
            previousFound = true
        }
    }

    val result = mutableListOf<TimedRange<E>>()
    for (it in afterStart) {
        if (it.start > toTime) {
            break
        } else {
            result.add(it)
        }
    }
    return result
}
