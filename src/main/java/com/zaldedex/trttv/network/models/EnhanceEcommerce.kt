/*
 * Mutable holder pairing an EventCategory with an optional label, list title and list of Bundles.
 */
package com.zaldedex.trttv.network.models

import android.os.Bundle
import com.zaldedex.trttv.enums.EventCategory

data class EnhanceEcommerce(
        var eventCategory: EventCategory,
        var eventLabel: String?,
        var listTitle: String?,
        var items: ArrayList<Bundle>?
)
