/*
 * A Leanback ListRow that keeps a mutable numRows count, 1 by default, for whatever lays the row
 * out. All three constructors only forward to ListRow.
 */
package com.zaldedex.trttv.ui.cardView

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class MultipleListRow: ListRow {

    companion object {
        private const val TAG = "MultipleListRow"
    }


    var numRows = 1 // Default number of rows

    constructor(id: Long, header: HeaderItem?, adapter: ObjectAdapter?) : super(
        id,
        header,
        adapter
    )

    constructor(header: HeaderItem?, adapter: ObjectAdapter?) : super(header, adapter)

    constructor(adapter: ObjectAdapter?) : super(adapter)
}
