// Stands in for the SDK's active period translator: the media source tracker under the facade's name.
package com.bitmovin.player.period

internal typealias ActivePeriodTranslator = com.bitmovin.player.mediasource.MediaSourceTracker
