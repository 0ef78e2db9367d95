// Stands in for the SDK's VR parts; the app plays no VR content, so they stay idle.
package com.bitmovin.player.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.casting.CastingRemoteControl
import com.bitmovin.player.playback.CastingPlayer
import com.bitmovin.player.playback.LocalPlayer
import dagger.internal.Factory
import javax.inject.Provider

internal class VrApiImpl(
    private val localPlayer: LocalPlayer,
    private val castingPlayer: CastingPlayer?,
    private val remoteControl: CastingRemoteControl?
) : VrApi

internal class VrRendererHolder
internal class VrService : VrApi
internal class VrController
internal class RemoteVrController

internal object VrRendererHolderFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VrRendererHolder> = Factory { VrRendererHolder() }
}

internal object VrServiceFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VrService> = Factory { VrService() }
}

internal object VrControllerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<VrController> = Factory { VrController() }
}

internal object RemoteVrControllerFactory {
    @JvmStatic fun create(vararg deps: Provider<*>): Factory<RemoteVrController> = Factory { RemoteVrController() }
}
