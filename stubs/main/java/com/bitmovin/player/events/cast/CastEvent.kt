// Stands in for the SDK's cast events, raised only while casting (never in this app).
package com.bitmovin.player.events.cast

internal open class CastEvent
