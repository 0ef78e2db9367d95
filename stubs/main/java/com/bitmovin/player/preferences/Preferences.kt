// Stands in for the SDK's preferences service; idle.
package com.bitmovin.player.preferences

import com.bitmovin.player.playback.Disposable
import dagger.internal.Factory
import javax.inject.Provider

internal class PreferencesService : Disposable {
    override fun dispose() {}
}

internal object PreferencesServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<PreferencesService> = Factory { PreferencesService() }
}
