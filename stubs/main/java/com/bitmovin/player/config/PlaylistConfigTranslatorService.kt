// Stands in for the SDK's playlist config translator: the preferences service under the facade's name.
package com.bitmovin.player.config

internal typealias PlaylistConfigTranslatorService = com.bitmovin.player.preferences.PreferencesService
