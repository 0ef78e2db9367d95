package com.bitmovin.player.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.vr.VrRenderer;
import com.bitmovin.player.advertising.AdSchedulerFactory;
import com.bitmovin.player.advertising.AdEventRelay;
import com.bitmovin.player.casting.CastMediaLoader;
import com.bitmovin.player.casting.CastEventForwarder;
import com.bitmovin.player.casting.CastEventForwarderFactory;
import com.bitmovin.player.casting.CastSessionManager;
import com.bitmovin.player.casting.CastSessionManagerFactory;
import com.bitmovin.player.casting.CastMessageHandler;
import com.bitmovin.player.casting.CastMessageHandlerFactory;
import com.bitmovin.player.casting.CastViewTracker;
import com.bitmovin.player.playback.LocalPlaybackController;
import com.bitmovin.player.playback.PlaybackProgressTracker;
import com.bitmovin.player.playback.PlaybackProgressTrackerFactory;
import com.bitmovin.player.playback.VolumeManager;
import com.bitmovin.player.playback.VolumeManagerFactory;
import com.bitmovin.player.playback.PlaybackSwitcher;
import com.bitmovin.player.playback.PlaybackSwitcherFactory;
import com.bitmovin.player.playback.PlaybackService;
import com.bitmovin.player.playback.CastPlaybackService;
import com.bitmovin.player.playback.CastPlaybackController;
import com.bitmovin.player.playback.PlaybackStateObserver;
import com.bitmovin.player.playback.CastPlaybackControllerFactory;
import com.bitmovin.player.playlist.SourceController;
import com.bitmovin.player.playback.PlayerOptions;
import com.bitmovin.player.session.SeekServiceFactory;
import com.bitmovin.player.session.PlaylistTransitionService;
import com.bitmovin.player.support.CastContextLoaderFactory;
import com.bitmovin.player.module.ProvideSourceEventEmitterFactory;
import com.bitmovin.player.module.ProvideWebvttDecoderFactory;
import com.bitmovin.player.module.ProvideVrRendererFactory;
import com.bitmovin.player.module.ProvideInitialPlaylistStateFactory;
import com.bitmovin.player.module.ProvideInitialPlayerStateFactory;
import com.bitmovin.player.module.ProvideCastContextFactory;
import com.bitmovin.player.module.ProvideRemotePlaybackServiceFactory;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component wiring the player-, playlist- and source-scoped providers.
 */
public final class PlayerComponent implements PlayerComponentApi {
  /**
   * Reference to this component, passed to each PlaylistComponentFactory so that new playlist
   * components read player-scope providers from it.
   */
  private final PlayerComponent self;

  /**
   * Volume manager provider, built from the scope, player store, event emitter and ExoPlayer
   * holder providers, and passed on to the player factory.
   */
  private Provider<VolumeManager> volumeManagerProvider;

  private Provider<com.bitmovin.player.system.SystemStateTracker> systemStateTrackerProvider;

  private Provider<com.bitmovin.player.display.DisplayService> displayServiceProvider;

  private Provider<VrRenderer> vrRendererProvider;

  private Provider<com.bitmovin.player.vr.VrRendererHolder> vrRendererHolderProvider;

  private Provider<com.bitmovin.player.vr.VrService> vrServiceProvider;

  private Provider<com.bitmovin.player.advertising.AdvertisingSupport> advertisingSupportProvider;

  /**
   * Memoized provider consumed by the cast context binding, by the playlist-scope cast status
   * reporter and by the source-scope load reporter, so all three share one instance per player
   * component.
   */
  private Provider<com.bitmovin.player.support.PlayerComponentFactory> castContextLoaderProvider;

  /**
   * Cast context shared by every playlist's cast media loader, session listener, cast service,
   * cast playback service and cast playback controller; DoubleCheck means it is obtained at most
   * once per player component, on the first get.
   */
  private Provider<CastContext> castContextProvider;

  private Provider<CastSessionManager> castSessionManagerProvider;

  private Provider<CastEventForwarder> castEventForwarderProvider;

  /**
   * Provider behind getPlayer; because it is wrapped in DoubleCheck, every call to getPlayer on
   * one component returns the same PlayerImpl.
   */
  private Provider<com.bitmovin.player.ads.PlayerImpl> playerProvider;

  /**
   * Clock is assigned in the player scope but read only by playlist-scope factories (buffer level,
   * session, video quality monitor and preferences services), so all playlists of one player share
   * it.
   */
  private Provider<com.bitmovin.player.support.Clock> clockProvider;

  /**
   * Display size provider shared by each playlist's video quality service and each source's
   * subtitle service.
   */
  private Provider<com.bitmovin.player.support.DefaultDisplaySizeProvider> displaySizeProvider;

  /**
   * Shared preferences, obtained through the Android module from the context and read only by the
   * playlist-scope preferences service.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Handler dispatcher built on the shared handler, read only by the playlist-scope cast session
   * listener.
   */
  private Provider<com.bitmovin.player.events.HandlerDispatcher> handlerDispatcherProvider;

  /**
   * Asset manager, obtained through the Android module from the context and read only by the
   * source-scope subtitle asset loader.
   */
  private Provider<AssetManager> assetManagerProvider;

  /**
   * Task scheduler wrapping the timer service; the only reader in this document is each source's
   * load error policy.
   */
  private Provider<com.bitmovin.player.scheduling.TaskScheduler> taskSchedulerProvider;

  /**
   * Player configuration as given to the builder; player-scope factories and the playlist initial
   * state, seek, buffer level and video track filter bindings all read this same provider.
   */
  private Provider<PlayerConfig> playerConfig;

  /**
   * Android context given to the builder; it feeds the looper, shared preferences, asset manager,
   * display services and several playlist- and source-scope factories.
   */
  private Provider<Context> context;

  /**
   * Looper derived by the Android module from the context; the handler is built on it, so the
   * handler's thread follows whatever looper this binding supplies.
   */
  private Provider<Looper> looper;

  /**
   * Handler built on the looper and shared by the event emitter, cast event forwarder, handler
   * dispatcher, the player, several playlist-scope audio, video and cast services, and each
   * source's media loader.
   */
  private Provider<Handler> handler;

  /**
   * Player-wide event emitter; almost every service at every level takes this provider, and each
   * source wraps it in its own source event emitter, so all events funnel into one emitter per
   * player.
   */
  private Provider<com.bitmovin.player.event.EventEmitter2> eventEmitterProvider;

  private Provider<com.bitmovin.player.state.StateReducer> stateReducerProvider;

  private Provider<com.bitmovin.player.state.InitialPlayerState> initialPlayerStateProvider;

  /**
   * Player-level store combining the state reducer with the initial state derived from the player
   * config; each playlist store is built on top of it.
   */
  private Provider<com.bitmovin.player.store.TrackStore> playerStoreProvider;

  /**
   * Configuration service built from context and player config, consumed by services at all three
   * levels.
   */
  private Provider<com.bitmovin.player.core.ConfigService> playerConfigServiceProvider;

  /**
   * Deficiency reporter built on the event emitter; passed to services that report problems at
   * player, playlist and source level.
   */
  private Provider<com.bitmovin.player.deficiency.DeficiencyEventReporter> deficiencyServiceProvider;

  /**
   * Scope object shared by many services at all three levels; DoubleCheck makes it a single
   * instance per player component.
   */
  private Provider<com.bitmovin.player.support.PlayerSession> scopeProvider;

  private Provider<PlayerOptions> playerOptionsProvider;

  private Provider<com.bitmovin.player.playback.AppLifecycleTracker> appLifecycleTrackerProvider;

  private Provider<com.bitmovin.player.lifecycle.LifecycleCoordinator> lifecycleCoordinatorProvider;

  private Provider<com.bitmovin.player.monitoring.PlayerMonitor> playerMonitorProvider;

  private Provider<com.bitmovin.player.trackselection.adaptive.AdaptationLogic> adaptationLogicProvider;

  private Provider<com.bitmovin.player.trackselection.TrackSelectionResolver> trackSelectionResolverProvider;

  private Provider<com.bitmovin.player.trackselection.BitmovinTrackSelector> bitmovinTrackSelectorProvider;

  private Provider<com.bitmovin.player.exoplayer.RendererProvider> rendererProvider;

  private Provider<com.bitmovin.player.loadcontrol.LoadControlConfig> loadControlConfigProvider;

  private Provider<com.bitmovin.player.loadcontrol.LoadControlProvider> loadControlProvider;

  private Provider<com.bitmovin.player.metering.BandwidthMeterProvider> bandwidthMeterProvider;

  /**
   * ExoPlayer holder, assembled from the track selector, renderer, load control, bandwidth meter
   * and config service providers; most playlist and source services take this one provider and so
   * share one holder.
   */
  private Provider<com.bitmovin.player.timeline.ExoPlayerWrapper> exoPlayerHolderProvider;

  private Provider<com.bitmovin.player.timer.TimerProvider> timerProvider;

  private Provider<com.bitmovin.player.timer.TimerService> timerServiceProvider;

  /**
   * Private; the only caller in this document is PlayerComponentFactory.create, which has already
   * rejected null context, config and options.
   */
  private PlayerComponent(com.bitmovin.player.module.AndroidModule androidModule,
      com.bitmovin.player.module.AdvertisingModule advertisingModule,
      Context contextParam, PlayerConfig playerConfigParam, PlayerOptions playerOptions) {
    // Assigned before initialize so the field is ready for playlistComponentFactory, which passes
    // it to each new playlist factory.
    this.self = this;

    // All provider fields are set here, so after the constructor returns every field is non-null
    // and getPlayer can be called.
    initialize(androidModule, advertisingModule, contextParam, playerConfigParam, playerOptions);
  }

  /**
   * Each factory's create call receives the current value of the provider fields it names, so a
   * field must be assigned before any line that passes it; moving a line above its dependencies
   * would hand that factory null. InstanceFactory wraps a ready object whose get returns it
   * unchanged, while DoubleCheck.provider memoizes the first get result with double-checked
   * locking so concurrent first calls still produce one instance. The raw (Provider) casts erase
   * generic types so the compiler does not check element types against factory parameters, and the
   * annotation silences the resulting unchecked warnings.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final com.bitmovin.player.module.AndroidModule androidModule,
      final com.bitmovin.player.module.AdvertisingModule advertisingModule, final Context contextParam,
      final PlayerConfig playerConfigParam, final PlayerOptions playerOptions) {
    // Dagger's InstanceFactory.create refuses a null instance, on top of the null check already
    // done in PlayerComponentFactory.create.
    this.playerConfig = InstanceFactory.create(playerConfigParam);
    this.context = InstanceFactory.create(contextParam);
    // Must precede the handler line, since the handler factory captures this looper provider as it
    // stands at the moment of its create call.
    this.looper = DoubleCheck.provider(com.bitmovin.player.module.ProvideLooperFactory.create(androidModule, context));
    this.handler = DoubleCheck.provider(com.bitmovin.player.module.ProvideHandlerFactory.create(androidModule, looper));
    // The emitter depends only on the handler, so it can be built this early and passed to the
    // many later services that need it.
    this.eventEmitterProvider = DoubleCheck.provider(com.bitmovin.player.events.EventEmitterFactory.create(handler));
    // Reducer and initial player state are assigned before the store on the next lines, which
    // takes both providers.
    this.stateReducerProvider = DoubleCheck.provider(com.bitmovin.player.state.StateReducerFactory.create());
    this.initialPlayerStateProvider = DoubleCheck.provider(ProvideInitialPlayerStateFactory.create(playerConfig));
    // For example, if the reducer line were moved below this one, the store factory would receive
    // a null reducer provider, and nothing would report it until the store was first requested.
    this.playerStoreProvider = DoubleCheck.provider(com.bitmovin.player.state.PlayerStoreFactory.create((Provider) stateReducerProvider, (Provider) initialPlayerStateProvider));
    this.playerConfigServiceProvider = DoubleCheck.provider(com.bitmovin.player.playback.PlayerConfigServiceFactory.create(context, playerConfig));
    // The deficiency service takes the event emitter, so it follows the emitter line.
    this.deficiencyServiceProvider = DoubleCheck.provider(com.bitmovin.player.deficiency.DeficiencyServiceFactory.create(context, (Provider) eventEmitterProvider));
    this.scopeProvider = DoubleCheck.provider(com.bitmovin.player.support.ScopeProviderFactory.create());
    // Options are wrapped as given; both the lifecycle coordinator and each playlist's preferences
    // service read this same instance.
    this.playerOptionsProvider = InstanceFactory.create(playerOptions);
    this.appLifecycleTrackerProvider = DoubleCheck.provider(com.bitmovin.player.playback.AppLifecycleTrackerFactory.create((Provider) scopeProvider));
    // Six dependencies, all assigned on earlier lines; the app lifecycle tracker line must stay
    // above this one.
    this.lifecycleCoordinatorProvider = DoubleCheck.provider(com.bitmovin.player.lifecycle.LifecycleCoordinatorFactory.create((Provider) scopeProvider, (Provider) eventEmitterProvider, playerOptionsProvider, (Provider) playerConfigServiceProvider, (Provider) deficiencyServiceProvider, (Provider) appLifecycleTrackerProvider));
    // Monitor built on the player store; each playlist's playlist monitor also takes this
    // provider.
    this.playerMonitorProvider = DoubleCheck.provider(com.bitmovin.player.monitoring.PlayerMonitorFactory.create((Provider) playerStoreProvider));
    this.adaptationLogicProvider = DoubleCheck.provider(com.bitmovin.player.trackselection.AdaptationLogicFactory.create());
    this.trackSelectionResolverProvider = DoubleCheck.provider(com.bitmovin.player.trackselection.TrackSelectionResolverFactory.create((Provider) playerStoreProvider));
    // Track selector combines adaptation logic and the track selection resolver; it is later
    // shared by the ExoPlayer holder, the audio, video and quality services of every playlist, and
    // each source's video quality selector.
    this.bitmovinTrackSelectorProvider = DoubleCheck.provider(com.bitmovin.player.trackselection.BitmovinTrackSelectorFactory.create((Provider) adaptationLogicProvider, (Provider) trackSelectionResolverProvider));
    this.rendererProvider = DoubleCheck.provider(com.bitmovin.player.exoplayer.RendererProviderFactory.create());
    this.loadControlConfigProvider = DoubleCheck.provider(com.bitmovin.player.loadcontrol.LoadControlConfigFactory.create());
    this.loadControlProvider = DoubleCheck.provider(com.bitmovin.player.loadcontrol.LoadControlProviderFactory.create(loadControlConfigProvider));
    this.bandwidthMeterProvider = DoubleCheck.provider(com.bitmovin.player.metering.BandwidthMeterProviderFactory.create());
    // Needs the handler, store, track selector, renderer, load control, bandwidth meter and config
    // service, all set on earlier lines, which is why the holder is assembled only at this point.
    this.exoPlayerHolderProvider = DoubleCheck.provider(com.bitmovin.player.exoplayer.ExoPlayerHolderFactory.create(context, handler, (Provider) playerStoreProvider, bitmovinTrackSelectorProvider, rendererProvider, loadControlProvider, (Provider) bandwidthMeterProvider, (Provider) playerConfigServiceProvider));
    this.timerProvider = DoubleCheck.provider(com.bitmovin.player.timer.TimerProviderFactory.create());
    // Timer service combines the emitter, config service and timer provider; the task scheduler at
    // the end of this method wraps it.
    this.timerServiceProvider = DoubleCheck.provider(com.bitmovin.player.timer.TimerServiceFactory.create((Provider) eventEmitterProvider, (Provider) playerConfigServiceProvider, (Provider) timerProvider));
    // Volume manager needs the ExoPlayer holder, so it must stay below the holder line.
    this.volumeManagerProvider = DoubleCheck.provider(VolumeManagerFactory.create((Provider) scopeProvider, (Provider) playerStoreProvider, (Provider) eventEmitterProvider, (Provider) exoPlayerHolderProvider));
    this.systemStateTrackerProvider = DoubleCheck.provider(com.bitmovin.player.system.SystemStateTrackerFactory.create());
    this.displayServiceProvider = DoubleCheck.provider(com.bitmovin.player.display.DisplayServiceFactory.create(context, (Provider) eventEmitterProvider));
    // VR renderer, its holder and the VR service form a chain in this order; each later line
    // depends on the one before.
    this.vrRendererProvider = DoubleCheck.provider(ProvideVrRendererFactory.create());
    this.vrRendererHolderProvider = DoubleCheck.provider(com.bitmovin.player.vr.VrRendererHolderFactory.create(vrRendererProvider));
    this.vrServiceProvider = DoubleCheck.provider(com.bitmovin.player.vr.VrServiceFactory.create((Provider) eventEmitterProvider, (Provider) displayServiceProvider, (Provider) vrRendererHolderProvider));
    // Advertising support comes from the advertising module instance created by
    // PlayerComponentFactory, and is read by the player and each playlist's ad scheduler.
    this.advertisingSupportProvider = DoubleCheck.provider(com.bitmovin.player.module.ProvideAdvertisingSupportFactory.create(advertisingModule));
    this.castContextLoaderProvider = DoubleCheck.provider(CastContextLoaderFactory.create());
    // Cast context is obtained through the loader and the context; memoization means the loader
    // path runs only on the first get.
    this.castContextProvider = DoubleCheck.provider(ProvideCastContextFactory.create(castContextLoaderProvider, context));
    // Cast session manager needs the cast context, so it follows it.
    this.castSessionManagerProvider = DoubleCheck.provider(CastSessionManagerFactory.create((Provider) scopeProvider, (Provider) playerStoreProvider, (Provider) eventEmitterProvider, (Provider) castContextProvider));
    // The cast event forwarder is player-scoped; every playlist controller takes this same
    // forwarder.
    this.castEventForwarderProvider = DoubleCheck.provider(CastEventForwarderFactory.create(handler, (Provider) eventEmitterProvider));
    // The player takes sixteen providers, including the cast session manager and event forwarder
    // assigned on the two lines just above; it is built only when getPlayer is first called.
    this.playerProvider = DoubleCheck.provider(com.bitmovin.player.ads.PlayerImplFactory.create(playerConfig, handler, (Provider) eventEmitterProvider, (Provider) playerStoreProvider, (Provider) playerConfigServiceProvider, (Provider) deficiencyServiceProvider, (Provider) lifecycleCoordinatorProvider, (Provider) playerMonitorProvider, (Provider) exoPlayerHolderProvider, (Provider) timerServiceProvider, volumeManagerProvider, systemStateTrackerProvider, (Provider) vrServiceProvider, advertisingSupportProvider, castSessionManagerProvider, (Provider) castEventForwarderProvider));
    // The remaining player-scope bindings are not needed by the player itself; they are read by
    // playlist and source components, which can only be created after this constructor returns, so
    // their late assignment is harmless.
    this.clockProvider = DoubleCheck.provider(com.bitmovin.player.support.ClockFactory.create());
    this.displaySizeProvider = DoubleCheck.provider(com.bitmovin.player.support.DefaultDisplaySizeProviderFactory.create(context));
    this.sharedPreferencesProvider = DoubleCheck.provider(com.bitmovin.player.module.ProvideSharedPreferencesFactory.create(androidModule, context));
    this.handlerDispatcherProvider = DoubleCheck.provider(com.bitmovin.player.events.HandlerDispatcherFactory.create(handler));
    this.assetManagerProvider = DoubleCheck.provider(com.bitmovin.player.module.ProvideAssetManagerFactory.create(androidModule, context));
    // Task scheduler depends on the timer service assigned earlier, and is read by each source's
    // load error policy.
    this.taskSchedulerProvider = DoubleCheck.provider(com.bitmovin.player.scheduling.TaskSchedulerFactory.create((Provider) timerServiceProvider));
  }

  /**
   * Each call returns a fresh factory, and each create call on it builds an independent graph, so
   * two players built this way share no memoized instances.
   */
  public static Factory builder() {
    return new PlayerComponentFactory();
  }

  /**
   * A new factory per call, but always bound to this component, so every playlist created through
   * it shares this player's memoized services such as the event emitter and ExoPlayer holder.
   */
  @Override
  public PlaylistComponentApi.Factory playlistComponentFactory() {
    return new PlaylistComponentFactory(self);
  }

  /**
   * The first call constructs the PlayerImpl through playerProvider; every later call returns that
   * cached instance.
   */
  @Override
  public Player getPlayer() {
    return playerProvider.get();
  }

  /**
   * Playlist-level component: one exists per createPlaylist call, holding its own memoized store,
   * source registry, session, playback, ad, cast and controller services while borrowing every
   * player-scope dependency from its parent component. For example, two playlists created from one
   * player share one event emitter and one ExoPlayer holder but each has its own playlist store
   * and playlist controller.
   */
  private static final class PlaylistComponent implements PlaylistComponentApi {
    /**
     * Reference to this playlist component, handed to each SourceComponentFactory so sources read
     * this playlist's providers.
     */
    private final PlaylistComponent self;

    /**
     * Parent component whose provider fields are read directly throughout initialize.
     */
    private final PlayerComponent playPlayerComponent;

    private Provider<PlaylistConfig> playlistConfigProvider;

    private Provider<com.bitmovin.player.state.InitialPlaylistState> initialPlaylistStateProvider;

    /**
     * Playlist store layered on the parent player store; each source store is in turn built on it.
     */
    private Provider<com.bitmovin.player.state.PlaylistStore> playlistStoreProvider;

    private Provider<com.bitmovin.player.playback.DefaultPlaylistSource> playlistSourceProvider;

    /**
     * Source registry built from the playlist store and playlist source; it is the most widely
     * shared playlist-scope binding and is also read by each source's loader, filters, media
     * loader and subtitle service.
     */
    private Provider<com.bitmovin.player.playback.SourceProvider> sourceRegistryProvider;

    private Provider<com.bitmovin.player.session.TimeService> timeServiceProvider;

    private Provider<com.bitmovin.player.monitoring.SourceMonitor> sourceMonitorProvider;

    private Provider<com.bitmovin.player.session.BufferLevelService> bufferLevelServiceProvider;

    /**
     * Session service combining time, source monitoring, buffer level and clock; the source
     * renderer monitor of each source also reads this provider.
     */
    private Provider<com.bitmovin.player.session.SessionService> sessionServiceProvider;

    private Provider<com.bitmovin.player.session.SeekService> seekServiceProvider;

    private Provider<PlaybackProgressTracker> playbackProgressTrackerProvider;

    private Provider<com.bitmovin.player.playback.DefaultPlaybackService> defaultPlaybackServiceProvider;

    /**
     * Local playback service derived from the default playback service and the session service;
     * the ad scheduler, rendering controller, playback switchers and local playback controller all
     * share it.
     */
    private Provider<PlaybackService> localPlaybackServiceProvider;

    private Provider<com.bitmovin.player.audioquality.AudioQualityService> audioQualityServiceProvider;

    private Provider<com.bitmovin.player.audio.AudioService> audioServiceProvider;

    private Provider<com.bitmovin.player.video.VideoService> videoServiceProvider;

    private Provider<com.bitmovin.player.videoquality.VideoQualityService> videoQualityServiceProvider;

    private Provider<AdEventRelay> adEventRelayProvider;

    private Provider<com.bitmovin.player.advertising.AdScheduler> adSchedulerProvider;

    private Provider<com.bitmovin.player.advertising.AdPlaybackTracker> adPlaybackTrackerProvider;

    private Provider<com.bitmovin.player.tracks.VideoFrameRateMonitor> videoQualityMonitorProvider;

    private Provider<com.bitmovin.player.timeline.TimelineService> timelineServiceProvider;

    private Provider<com.bitmovin.player.vr.VrController> vrControllerProvider;

    /**
     * Rendering controller for local playback, built from the source registry and the local
     * playback service.
     */
    private Provider<com.bitmovin.player.playlist.PrimarySourceController> renderingControllerProvider;

    private Provider<com.bitmovin.player.system.SystemMonitor> systemMonitorProvider;

    private Provider<LocalPlaybackController> localPlaybackControllerProvider;

    private Provider<com.bitmovin.player.preferences.PreferencesService> preferencesServiceProvider;

    private Provider<com.bitmovin.player.playlist.PlaylistTransitionEmitter> renderingServiceProvider;

    private Provider<PlaybackStateObserver> playbackStateObserverProvider;

    private Provider<CastMediaLoader> castMediaLoaderProvider;

    private Provider<CastViewTracker> castViewTrackerProvider;

    private Provider<CastMessageHandler> castMessageHandlerProvider;

    private Provider<com.bitmovin.player.casting.CastSessionListener> castSessionListenerProvider;

    private Provider<com.bitmovin.player.casting.CastService> castServiceProvider;

    private Provider<com.bitmovin.player.session.RemoteSessionService> remoteSessionServiceProvider;

    private Provider<com.bitmovin.player.casting.CastStatusReporter> castStatusReporterProvider;

    private Provider<CastPlaybackService> castPlaybackServiceProvider;

    /**
     * Remote playback service derived from the cast playback service and remote session service;
     * the playback switcher, remote rendering controller and cast playback controller share it.
     */
    private Provider<PlaybackService> remotePlaybackServiceProvider;

    private Provider<PlaybackSwitcher> playbackSwitcherProvider;

    private Provider<PlaylistTransitionService> playlistTransitionServiceProvider;

    private Provider<com.bitmovin.player.monitoring.PlaylistMonitor> playlistMonitorProvider;

    private Provider<com.bitmovin.player.monitoring.RendererMonitor> rendererMonitorProvider;

    private Provider<com.bitmovin.player.segments.SegmentService> segmentServiceProvider;

    private Provider<com.bitmovin.player.mediasource.MediaSourceTracker> mediaSourceTrackerProvider;

    private Provider<com.bitmovin.player.quality.PlaybackQualityTranslator> metadataServiceProvider;

    private Provider<com.bitmovin.player.video.CastVideoService> castVideoServiceProvider;

    private Provider<com.bitmovin.player.audio.CastAudioService> castAudioServiceProvider;

    private Provider<com.bitmovin.player.videoquality.CastVideoQualityService> castVideoQualityServiceProvider;

    private Provider<com.bitmovin.player.audioquality.CastAudioQualityService> castAudioQualityServiceProvider;

    private Provider<com.bitmovin.player.vr.RemoteVrController> remoteVrControllerProvider;

    private Provider<com.bitmovin.player.playlist.SecondarySourceController> remoteRenderingControllerProvider;

    private Provider<com.bitmovin.player.casting.CastPlaylistSync> castPlaylistSyncProvider;

    private Provider<CastPlaybackController> castPlaybackControllerProvider;

    private Provider<com.bitmovin.player.casting.CastPlaybackSwitcher> castPlaybackSwitcherProvider;

    /**
     * Playlist controller, the top of the playlist graph, returned by getPlaylistController.
     */
    private Provider<com.bitmovin.player.playback.PlayerFacade> playlistControllerProvider;

    /**
     * Device capabilities are assigned at the end of initialize and are read by each source's
     * caption loader, subtitle service and license request builder.
     */
    private Provider<com.bitmovin.player.support.DeviceCapabilities> deviceCapabilitiesProvider;

    /**
     * Private; created only by PlaylistComponentFactory.createPlaylist after the config has been
     * null-checked.
     */
    private PlaylistComponent(final PlayerComponent playerComponentParam,
        final PlaylistConfig playlistConfig) {
      // Set before initialize so sourceComponentFactory can hand this component to new source
      // factories.
      this.self = this;
      // The parent must be stored before initialize runs, since initialize reads the parent's
      // provider fields on almost every line.
      this.playPlayerComponent = playerComponentParam;

      initialize(playlistConfig);
    }

    /**
     * Follows the same rule as the player-level initialize: each line may pass only provider
     * fields assigned above it, whether those fields belong to this playlist or to the parent
     * player component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PlaylistConfig playlistConfig) {
      // The playlist config is wrapped as given; it feeds the initial playlist state, the playlist
      // source and the playlist controller.
      this.playlistConfigProvider = InstanceFactory.create(playlistConfig);
      // Initial playlist state is derived from both the player config and this playlist's config.
      this.initialPlaylistStateProvider = DoubleCheck.provider(ProvideInitialPlaylistStateFactory.create(playPlayerComponent.playerConfig, playlistConfigProvider));
      // Uses the parent's player store, so each playlist's store is layered on the one shared
      // player store.
      this.playlistStoreProvider = DoubleCheck.provider(com.bitmovin.player.state.PlaylistStoreFactory.create(playPlayerComponent.playerStoreProvider, initialPlaylistStateProvider));
      // Playlist source needs the player event emitter, the playlist store and the config, and is
      // exposed directly through getPlaylistSource.
      this.playlistSourceProvider = DoubleCheck.provider(com.bitmovin.player.playback.DefaultPlaylistSourceFactory.create(playPlayerComponent.eventEmitterProvider, (Provider) playlistStoreProvider, playlistConfigProvider));
      // Source registry must be assigned before the time, monitor and playback services that take
      // it on the following lines.
      this.sourceRegistryProvider = DoubleCheck.provider(com.bitmovin.player.playback.SourceRegistryFactory.create((Provider) playlistStoreProvider, (Provider) playlistSourceProvider));
      // Time service reads the playlist store, the source registry and the player's ExoPlayer
      // holder.
      this.timeServiceProvider = DoubleCheck.provider(com.bitmovin.player.session.TimeServiceFactory.create((Provider) playlistStoreProvider, (Provider) sourceRegistryProvider, playPlayerComponent.exoPlayerHolderProvider));
      this.sourceMonitorProvider = DoubleCheck.provider(com.bitmovin.player.monitoring.SourceMonitorFactory.create((Provider) sourceRegistryProvider));
      // Buffer level service uses the player clock, scope and config together with this playlist's
      // store and the holder.
      this.bufferLevelServiceProvider = DoubleCheck.provider(com.bitmovin.player.session.BufferLevelServiceFactory.create((Provider) playlistStoreProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.clockProvider, playPlayerComponent.scopeProvider, playPlayerComponent.playerConfig));
      // Session service takes nine providers; the time service, source monitor and buffer level
      // service must all be assigned above this line.
      this.sessionServiceProvider = DoubleCheck.provider(com.bitmovin.player.session.SessionServiceFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.playerConfigServiceProvider, (Provider) timeServiceProvider, sourceMonitorProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.clockProvider, (Provider) bufferLevelServiceProvider));
      // Seek service needs the time service and reads the player config directly.
      this.seekServiceProvider = DoubleCheck.provider(SeekServiceFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, playPlayerComponent.playerConfig, playPlayerComponent.eventEmitterProvider, (Provider) timeServiceProvider));
      // Progress tracker combines the store, registry, session and time services.
      this.playbackProgressTrackerProvider = DoubleCheck.provider(PlaybackProgressTrackerFactory.create((Provider) playlistStoreProvider, (Provider) sourceRegistryProvider, (Provider) sessionServiceProvider, (Provider) timeServiceProvider));
      // Default playback service takes the progress tracker, so the tracker line must stay above
      // this one.
      this.defaultPlaybackServiceProvider = DoubleCheck.provider(com.bitmovin.player.playback.DefaultPlaybackServiceFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.playerConfigServiceProvider, playPlayerComponent.deficiencyServiceProvider, (Provider) sessionServiceProvider, playPlayerComponent.exoPlayerHolderProvider, (Provider) sourceRegistryProvider, (Provider) timeServiceProvider, (Provider) playbackProgressTrackerProvider));
      // Wraps the default playback service and the session service into the local playback service
      // used by ads, rendering and controllers.
      this.localPlaybackServiceProvider = DoubleCheck.provider(com.bitmovin.player.module.ProvideLocalPlaybackServiceFactory.create(defaultPlaybackServiceProvider, (Provider) sessionServiceProvider));
      // Audio quality service must precede the audio service on the next line, which takes it as a
      // dependency.
      this.audioQualityServiceProvider = DoubleCheck.provider(com.bitmovin.player.audioquality.AudioQualityServiceFactory.create(playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, playPlayerComponent.deficiencyServiceProvider, playPlayerComponent.playerConfigServiceProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.bitmovinTrackSelectorProvider, playPlayerComponent.adaptationLogicProvider, playPlayerComponent.handler));
      this.audioServiceProvider = DoubleCheck.provider(com.bitmovin.player.audio.AudioServiceFactory.create(playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, playPlayerComponent.deficiencyServiceProvider, playPlayerComponent.playerConfigServiceProvider, (Provider) sessionServiceProvider, (Provider) audioQualityServiceProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.bitmovinTrackSelectorProvider));
      // Video service takes the audio service, so audio is assembled first.
      this.videoServiceProvider = DoubleCheck.provider(com.bitmovin.player.video.VideoServiceFactory.create(playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, playPlayerComponent.playerConfigServiceProvider, (Provider) sessionServiceProvider, (Provider) audioServiceProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.bitmovinTrackSelectorProvider));
      // Video quality service uses the player's display size provider alongside the track selector
      // and adaptation logic.
      this.videoQualityServiceProvider = DoubleCheck.provider(com.bitmovin.player.videoquality.VideoQualityServiceFactory.create(playPlayerComponent.eventEmitterProvider, playPlayerComponent.displaySizeProvider, (Provider) sourceRegistryProvider, playPlayerComponent.deficiencyServiceProvider, playPlayerComponent.playerConfigServiceProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.bitmovinTrackSelectorProvider, playPlayerComponent.adaptationLogicProvider, playPlayerComponent.handler));
      this.adEventRelayProvider = DoubleCheck.provider(com.bitmovin.player.advertising.AdEventRelayFactory.create(playPlayerComponent.eventEmitterProvider));
      // Ad scheduler needs the session service, local playback service, ad event relay and the
      // player's advertising support.
      this.adSchedulerProvider = DoubleCheck.provider(AdSchedulerFactory.create(playPlayerComponent.scopeProvider, playPlayerComponent.context, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.playerConfigServiceProvider, (Provider) sessionServiceProvider, localPlaybackServiceProvider, (Provider) adEventRelayProvider, playPlayerComponent.advertisingSupportProvider));
      // Ad playback tracker reads the ad scheduler, so it follows it.
      this.adPlaybackTrackerProvider = DoubleCheck.provider(com.bitmovin.player.advertising.AdPlaybackTrackerFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, (Provider) adSchedulerProvider));
      this.videoQualityMonitorProvider = DoubleCheck.provider(com.bitmovin.player.videoquality.VideoQualityMonitorFactory.create(playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.clockProvider));
      this.timelineServiceProvider = DoubleCheck.provider(com.bitmovin.player.timeline.TimelineServiceFactory.create((Provider) sessionServiceProvider));
      this.vrControllerProvider = DoubleCheck.provider(com.bitmovin.player.vr.VrControllerFactory.create(playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, playPlayerComponent.displayServiceProvider, playPlayerComponent.vrServiceProvider, playPlayerComponent.vrRendererHolderProvider));
      this.renderingControllerProvider = DoubleCheck.provider(com.bitmovin.player.rendering.RenderingControllerFactory.create((Provider) sourceRegistryProvider, localPlaybackServiceProvider));
      this.systemMonitorProvider = DoubleCheck.provider(com.bitmovin.player.system.SystemMonitorFactory.create(playPlayerComponent.systemStateTrackerProvider, playPlayerComponent.deficiencyServiceProvider, playPlayerComponent.context, playPlayerComponent.playerConfigServiceProvider));
      // The local playback controller takes twenty-three providers spanning session, seek, audio,
      // video, ads, VR, rendering and system monitoring; every one of them is assigned earlier in
      // this method or on the parent.
      this.localPlaybackControllerProvider = DoubleCheck.provider(com.bitmovin.player.playback.LocalPlaybackControllerFactory.create((Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.playerConfigServiceProvider, playPlayerComponent.deficiencyServiceProvider, (Provider) sessionServiceProvider, (Provider) timeServiceProvider, seekServiceProvider, localPlaybackServiceProvider, (Provider) videoServiceProvider, (Provider) audioServiceProvider, (Provider) videoQualityServiceProvider, (Provider) audioQualityServiceProvider, (Provider) adSchedulerProvider, adPlaybackTrackerProvider, (Provider) videoQualityMonitorProvider, (Provider) timelineServiceProvider, (Provider) vrControllerProvider, playPlayerComponent.vrServiceProvider, (Provider) renderingControllerProvider, playPlayerComponent.bitmovinTrackSelectorProvider, playPlayerComponent.bandwidthMeterProvider, (Provider) systemMonitorProvider, playPlayerComponent.exoPlayerHolderProvider));
      // Preferences service draws on player options, shared preferences, the app lifecycle tracker
      // and the clock from the parent.
      this.preferencesServiceProvider = DoubleCheck.provider(com.bitmovin.player.preferences.PreferencesServiceFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.playerOptionsProvider, playPlayerComponent.playerConfigServiceProvider, playPlayerComponent.sharedPreferencesProvider, playPlayerComponent.appLifecycleTrackerProvider, playPlayerComponent.clockProvider));
      // Rendering service must precede the cast view tracker, which takes it.
      this.renderingServiceProvider = DoubleCheck.provider(com.bitmovin.player.rendering.RenderingServiceFactory.create((Provider) playlistStoreProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider));
      this.playbackStateObserverProvider = DoubleCheck.provider(com.bitmovin.player.playback.PlaybackStateObserverFactory.create((Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.exoPlayerHolderProvider, (Provider) timeServiceProvider));
      // Cast media loader needs the player's cast context and this playlist's source registry.
      this.castMediaLoaderProvider = DoubleCheck.provider(com.bitmovin.player.casting.CastMediaLoaderFactory.create(playPlayerComponent.castContextProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider));
      this.castViewTrackerProvider = DoubleCheck.provider(com.bitmovin.player.casting.CastViewTrackerFactory.create(playPlayerComponent.eventEmitterProvider, (Provider) renderingServiceProvider));
      // The message handler combines the media loader and view tracker created just above.
      this.castMessageHandlerProvider = DoubleCheck.provider(CastMessageHandlerFactory.create((Provider) castMediaLoaderProvider, (Provider) castViewTrackerProvider));
      // Session listener takes the message handler and the player's handler dispatcher and
      // handler.
      this.castSessionListenerProvider = DoubleCheck.provider(com.bitmovin.player.casting.CastSessionListenerFactory.create(playPlayerComponent.castContextProvider, (Provider) castMessageHandlerProvider, playPlayerComponent.handlerDispatcherProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.handler));
      // Cast service needs the session listener and media loader, so those three lines must stay
      // above it.
      this.castServiceProvider = DoubleCheck.provider(com.bitmovin.player.casting.CastServiceFactory.create(playPlayerComponent.castContextProvider, playPlayerComponent.handler, (Provider) sourceRegistryProvider, castSessionListenerProvider, (Provider) castMediaLoaderProvider));
      // Remote session service reads the cast service.
      this.remoteSessionServiceProvider = DoubleCheck.provider(com.bitmovin.player.session.RemoteSessionServiceFactory.create(castServiceProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.playerConfigServiceProvider));
      // Status reporter takes the cast service and the player's cast context loader.
      this.castStatusReporterProvider = DoubleCheck.provider(com.bitmovin.player.casting.CastStatusReporterFactory.create((Provider) castServiceProvider, playPlayerComponent.castContextLoaderProvider, playPlayerComponent.scopeProvider, (Provider) sourceRegistryProvider));
      // Cast playback service needs the status reporter, cast service and cast context.
      this.castPlaybackServiceProvider = DoubleCheck.provider(com.bitmovin.player.playback.CastPlaybackServiceFactory.create((Provider) playlistStoreProvider, (Provider) sourceRegistryProvider, playPlayerComponent.castContextProvider, (Provider) castServiceProvider, castStatusReporterProvider, playPlayerComponent.handler, playPlayerComponent.eventEmitterProvider, playPlayerComponent.playerConfigServiceProvider));
      this.remotePlaybackServiceProvider = DoubleCheck.provider(ProvideRemotePlaybackServiceFactory.create(castPlaybackServiceProvider, (Provider) remoteSessionServiceProvider));
      // Switcher takes both the local and the remote playback service and both session services,
      // so it comes after the whole cast chain.
      this.playbackSwitcherProvider = DoubleCheck.provider(PlaybackSwitcherFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, (Provider) sessionServiceProvider, (Provider) remoteSessionServiceProvider, localPlaybackServiceProvider, remotePlaybackServiceProvider));
      this.playlistTransitionServiceProvider = DoubleCheck.provider(com.bitmovin.player.session.PlaylistTransitionServiceFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, playPlayerComponent.exoPlayerHolderProvider));
      // Playlist monitor combines the source registry with the parent player monitor.
      this.playlistMonitorProvider = DoubleCheck.provider(com.bitmovin.player.monitoring.PlaylistMonitorFactory.create((Provider) sourceRegistryProvider, playPlayerComponent.playerMonitorProvider));
      // Renderer monitor reads the player's renderer provider.
      this.rendererMonitorProvider = DoubleCheck.provider(com.bitmovin.player.monitoring.RendererMonitorFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, playPlayerComponent.rendererProvider));
      this.segmentServiceProvider = DoubleCheck.provider(com.bitmovin.player.segments.SegmentServiceFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, playPlayerComponent.exoPlayerHolderProvider, (Provider) sessionServiceProvider));
      this.mediaSourceTrackerProvider = DoubleCheck.provider(com.bitmovin.player.mediasource.MediaSourceTrackerFactory.create((Provider) playlistStoreProvider, (Provider) sourceRegistryProvider, playPlayerComponent.exoPlayerHolderProvider));
      // The metadata service binding is assembled from scope, store, registry, emitter and holder.
      this.metadataServiceProvider = DoubleCheck.provider(com.bitmovin.player.metadata.MetadataServiceFactory.create(playPlayerComponent.scopeProvider, (Provider) playlistStoreProvider, (Provider) sourceRegistryProvider, playPlayerComponent.eventEmitterProvider, playPlayerComponent.exoPlayerHolderProvider));
      // The four cast audio and video service lines all read the cast service and source registry;
      // the cast audio service also needs the remote session service.
      this.castVideoServiceProvider = DoubleCheck.provider(com.bitmovin.player.video.CastVideoServiceFactory.create((Provider) castServiceProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider));
      this.castAudioServiceProvider = DoubleCheck.provider(com.bitmovin.player.audio.CastAudioServiceFactory.create((Provider) castServiceProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, (Provider) remoteSessionServiceProvider));
      this.castVideoQualityServiceProvider = DoubleCheck.provider(com.bitmovin.player.videoquality.CastVideoQualityServiceFactory.create((Provider) castServiceProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider));
      this.castAudioQualityServiceProvider = DoubleCheck.provider(com.bitmovin.player.audioquality.CastAudioQualityServiceFactory.create((Provider) castServiceProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider));
      // Remote VR controller takes no dependencies.
      this.remoteVrControllerProvider = DoubleCheck.provider(com.bitmovin.player.vr.RemoteVrControllerFactory.create());
      // Remote rendering controller pairs the source registry with the remote playback service.
      this.remoteRenderingControllerProvider = DoubleCheck.provider(com.bitmovin.player.rendering.RemoteRenderingControllerFactory.create((Provider) sourceRegistryProvider, remotePlaybackServiceProvider));
      this.castPlaylistSyncProvider = DoubleCheck.provider(com.bitmovin.player.casting.CastPlaylistSyncFactory.create((Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, (Provider) castServiceProvider));
      // The cast playback controller takes twenty providers, including every cast service above,
      // the timeline service and the session listener.
      this.castPlaybackControllerProvider = DoubleCheck.provider(CastPlaybackControllerFactory.create((Provider) playlistStoreProvider, playPlayerComponent.castContextProvider, (Provider) castServiceProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, playPlayerComponent.playerConfigServiceProvider, (Provider) remoteSessionServiceProvider, remotePlaybackServiceProvider, (Provider) castVideoServiceProvider, (Provider) castAudioServiceProvider, (Provider) castVideoQualityServiceProvider, (Provider) castAudioQualityServiceProvider, (Provider) timelineServiceProvider, (Provider) remoteVrControllerProvider, (Provider) remoteRenderingControllerProvider, castStatusReporterProvider, castPlaylistSyncProvider, (Provider) castViewTrackerProvider, (Provider) castMediaLoaderProvider, castSessionListenerProvider));
      // The cast playback switcher needs both the local and the cast playback controllers, so it
      // follows both.
      this.castPlaybackSwitcherProvider = DoubleCheck.provider(com.bitmovin.player.casting.CastPlaybackSwitcherFactory.create(playPlayerComponent.context, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, (Provider) sourceRegistryProvider, playPlayerComponent.playerConfigServiceProvider, localPlaybackServiceProvider, localPlaybackControllerProvider, castPlaybackControllerProvider, castStatusReporterProvider));
      // The playlist controller depends on nearly the whole playlist graph plus the player's cast
      // event forwarder, which is why it is assigned at the very end.
      this.playlistControllerProvider = DoubleCheck.provider(com.bitmovin.player.playback.DefaultPlaylistControllerFactory.create(playlistConfigProvider, (Provider) playlistStoreProvider, playPlayerComponent.eventEmitterProvider, (Provider) playlistSourceProvider, (Provider) sourceRegistryProvider, localPlaybackControllerProvider, (Provider) preferencesServiceProvider, (Provider) renderingServiceProvider, playbackStateObserverProvider, playbackSwitcherProvider, playlistTransitionServiceProvider, (Provider) playlistMonitorProvider, rendererMonitorProvider, (Provider) segmentServiceProvider, mediaSourceTrackerProvider, metadataServiceProvider, playPlayerComponent.castEventForwarderProvider, castPlaybackControllerProvider, castPlaybackSwitcherProvider));
      // Nothing in this method reads it; source components read it, and they can only be created
      // after this constructor has returned.
      this.deviceCapabilitiesProvider = DoubleCheck.provider(com.bitmovin.player.support.DeviceCapabilitiesFactory.create());
    }

    /**
     * Returns this playlist's memoized playlist source, the same instance on every call.
     */
    @Override
    public com.bitmovin.player.playback.PlaylistSource getPlaylistSource() {
      return playlistSourceProvider.get();
    }

    /**
     * The first call builds the controller and its dependencies through the memoized providers;
     * later calls return the same controller.
     */
    @Override
    public com.bitmovin.player.playback.PlaylistController getPlaylistController() {
      return playlistControllerProvider.get();
    }

    /**
     * Each call returns a new factory bound to both the parent player and this playlist, so every
     * source created through it shares this playlist's registry, store and session service.
     */
    @Override
    public SourceComponentApi.Builder sourceComponentFactory() {
      return new SourceComponentFactory(playPlayerComponent, self);
    }
  }

  /**
   * Source-level component: one exists per createSource call, holding its own store, event
   * emitter, loading, subtitle, segment, license and monitoring services keyed by the name string,
   * while reading player and playlist providers from its two parents. For example, three sources
   * in one playlist get three source stores and three source controllers but share that playlist's
   * source registry and the player's ExoPlayer holder.
   */
  private static final class SourceComponent implements SourceComponentApi {
    /**
     * Declared first but assigned last in initialize, because the source controller depends on
     * almost every other binding here.
     */
    private Provider<SourceController> factoryProvider;

    private final PlayerComponent playPlayerComponent;

    private final PlaylistComponent sourcePlaylistComponent;

    /**
     * The name passed to createSource, given to most source-scope services to identify this
     * source.
     */
    private Provider<String> stringProvider;

    private Provider<com.bitmovin.player.state.InitialSourceState> initialSourceStateProvider;

    /**
     * Source store layered on the playlist store of the owning playlist.
     */
    private Provider<com.bitmovin.player.store.SourceStore> sourceStoreProvider;

    private Provider<com.bitmovin.player.events.SourceContext> sourceContextProvider;

    /**
     * Source event emitter combining this source's context with the player-wide event emitter.
     */
    private Provider<com.bitmovin.player.events.SourceEventEmitter> sourceEventEmitterProvider;

    private Provider<com.bitmovin.player.session.SourceSessionService> sourceSessionServiceProvider;

    private Provider<com.bitmovin.player.playback.SourceLoader> sourceLoaderProvider;

    private Provider<com.bitmovin.player.tracks.MediaFormatFilter> videoQualityConfigProvider;

    private Provider<com.bitmovin.player.tracks.DefaultVideoQualityTranslator> videoQualityFilterProvider;

    private Provider<com.bitmovin.player.subtitles.FallbackSubtitleTrackProvider> videoTrackFilterProvider;

    private Provider<com.bitmovin.player.tracks.TrackSelectionEmitter> videoQualitySelectorProvider;

    private Provider<com.bitmovin.player.mediasource.MediaSourceConfig> mediaSourceConfigProvider;

    private Provider<com.bitmovin.player.monitoring.SourceLoadMonitor> sourceLoadMonitorProvider;

    private Provider<com.bitmovin.player.monitoring.SourceLoadReporter> sourceLoadReporterProvider;

    private Provider<com.bitmovin.player.mediasource.MediaSourceService> mediaSourceServiceProvider;

    private Provider<com.bitmovin.player.subtitles.SubtitleParserRegistry> subtitleParserRegistryProvider;

    private Provider<com.bitmovin.player.subtitles.SubtitleAssetLoader> subtitleAssetLoaderProvider;

    private Provider<WebvttDecoder> webvttDecoderProvider;

    private Provider<com.bitmovin.player.webvtt.WebvttParser> webvttParserProvider;

    private Provider<com.bitmovin.player.webvtt.WebvttSubtitleLoader> webvttSubtitleLoaderProvider;

    private Provider<com.bitmovin.player.captions.CaptionLoader> captionLoaderProvider;

    private Provider<com.bitmovin.player.subtitles.SubtitleService> subtitleServiceProvider;

    /**
     * Inspector, license and downloader queues are separate memoized bindings; the group and the
     * individual services receive the same providers, so they see the same queue instances.
     */
    private Provider<com.bitmovin.player.support.EventQueue<com.bitmovin.player.segments.SegmentInfo>> inspectorQueueProvider;

    private Provider<com.bitmovin.player.support.EventQueue<com.bitmovin.player.segments.SegmentInfo>> licenseQueueProvider;

    private Provider<com.bitmovin.player.support.EventQueue<com.bitmovin.player.segments.SegmentInfo>> downloaderQueueProvider;

    /**
     * Group combining the three queues, passed to the source controller.
     */
    private Provider<com.bitmovin.player.support.EventQueueGroup<com.bitmovin.player.segments.SegmentInfo>> eventQueueGroupProvider;

    private Provider<com.bitmovin.player.loading.DataSourceBuilder> dataSourceBuilderProvider;

    private Provider<com.bitmovin.player.loading.LoadErrorPolicy> loadErrorPolicyProvider;

    private Provider<com.bitmovin.player.loading.LoadDeficiencyReporter> loadDeficiencyReporterProvider;

    private Provider<com.bitmovin.player.metadata.MetadataDispatcher> metadataDispatcherProvider;

    private Provider<com.bitmovin.player.loading.MediaLoader> mediaLoaderProvider;

    private Provider<com.bitmovin.player.videoquality.VideoQualityEventForwarder> videoQualityEventForwarderProvider;

    private Provider<com.bitmovin.player.segments.SegmentDownloader> segmentDownloaderProvider;

    private Provider<com.bitmovin.player.segments.SegmentInspector> segmentInspectorProvider;

    private Provider<com.bitmovin.player.licensing.LicenseRequestBuilder> licenseRequestBuilderProvider;

    private Provider<com.bitmovin.player.licensing.LicenseResponseParser> licenseResponseParserProvider;

    private Provider<com.bitmovin.player.licensing.LicenseClient> licenseClientProvider;

    private Provider<com.bitmovin.player.licensing.LicenseService> licenseServiceProvider;

    private Provider<com.bitmovin.player.session.SourceDurationService> sourceDurationServiceProvider;

    private Provider<com.bitmovin.player.system.SourceSystemMonitor> sourceSystemMonitorProvider;

    private Provider<com.bitmovin.player.monitoring.SourceRendererMonitor> sourceRendererMonitorProvider;

    private Provider<com.bitmovin.player.monitoring.SourceRendererReporter> sourceRendererReporterProvider;

    private Provider<com.bitmovin.player.metadata.MetadataStore> metadataStoreProvider;

    private Provider<com.bitmovin.player.subtitles.TracksInfoObserver> videoTrackServiceProvider;

    private Provider<com.bitmovin.player.tracks.RemoteVideoQualityController> videoQualityTrackServiceProvider;

    /**
     * Private; created only by SourceComponentFactory.createSource after the name and context have
     * been null-checked.
     */
    private SourceComponent(PlayerComponent playPlayerComponent,
        PlaylistComponent sourcePlaylistComponent, String nameParam,
        com.bitmovin.player.events.SourceContext configParam) {
      // Both parents are stored before initialize, since nearly every binding there reads their
      // provider fields.
      this.playPlayerComponent = playPlayerComponent;
      this.sourcePlaylistComponent = sourcePlaylistComponent;

      initialize(nameParam, configParam);
    }

    /**
     * The same ordering rule applies: each line may only pass fields assigned above it, whether on
     * this component, the playlist or the player.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final String nameParam, final com.bitmovin.player.events.SourceContext configParam) {
      // Name wrapped as given; InstanceFactory would also refuse null here.
      this.stringProvider = InstanceFactory.create(nameParam);
      this.initialSourceStateProvider = DoubleCheck.provider(com.bitmovin.player.state.InitialSourceStateFactory.create(stringProvider));
      // Source store needs the initial source state from the previous line and the playlist store
      // from the owning playlist.
      this.sourceStoreProvider = DoubleCheck.provider(com.bitmovin.player.state.SourceStoreFactory.create(sourcePlaylistComponent.playlistStoreProvider, initialSourceStateProvider));
      // Source context wrapped as given, then combined with the player event emitter on the next
      // line.
      this.sourceContextProvider = InstanceFactory.create(configParam);
      this.sourceEventEmitterProvider = DoubleCheck.provider(ProvideSourceEventEmitterFactory.create(sourceContextProvider, playPlayerComponent.eventEmitterProvider));
      // Session service for this source uses the name, the source emitter and the player's holder.
      this.sourceSessionServiceProvider = DoubleCheck.provider(com.bitmovin.player.session.SourceSessionServiceFactory.create(stringProvider, (Provider) sourceEventEmitterProvider, playPlayerComponent.exoPlayerHolderProvider));
      // Source loader reads the playlist's source registry.
      this.sourceLoaderProvider = DoubleCheck.provider(com.bitmovin.player.playback.SourceLoaderFactory.create(stringProvider, sourceEventEmitterProvider, (Provider) sourceStoreProvider, sourcePlaylistComponent.sourceRegistryProvider));
      // Video quality config draws only on the player config service.
      this.videoQualityConfigProvider = DoubleCheck.provider(com.bitmovin.player.videoquality.VideoQualityConfigFactory.create(playPlayerComponent.playerConfigServiceProvider));
      // The filter needs the quality config assigned on the previous line.
      this.videoQualityFilterProvider = DoubleCheck.provider(com.bitmovin.player.videoquality.VideoQualityFilterFactory.create(stringProvider, playPlayerComponent.deficiencyServiceProvider, (Provider) videoQualityConfigProvider, sourcePlaylistComponent.sourceRegistryProvider));
      this.videoTrackFilterProvider = DoubleCheck.provider(com.bitmovin.player.video.VideoTrackFilterFactory.create(playPlayerComponent.playerConfig, stringProvider, sourcePlaylistComponent.sourceRegistryProvider));
      // The quality selector combines the filter, the track filter, the player's track selector
      // and the holder, so it follows both filter lines.
      this.videoQualitySelectorProvider = DoubleCheck.provider(com.bitmovin.player.videoquality.VideoQualitySelectorFactory.create(stringProvider, (Provider) sourceStoreProvider, (Provider) videoQualityFilterProvider, (Provider) videoTrackFilterProvider, playPlayerComponent.bitmovinTrackSelectorProvider, playPlayerComponent.exoPlayerHolderProvider));
      // Media source config is read by the load monitor, load error policy and source controller.
      this.mediaSourceConfigProvider = DoubleCheck.provider(com.bitmovin.player.mediasource.MediaSourceConfigFactory.create(playPlayerComponent.playerConfigServiceProvider));
      // Load monitor needs the session service and media source config.
      this.sourceLoadMonitorProvider = DoubleCheck.provider(com.bitmovin.player.monitoring.SourceLoadMonitorFactory.create(stringProvider, (Provider) sourceSessionServiceProvider, (Provider) mediaSourceConfigProvider, playPlayerComponent.exoPlayerHolderProvider));
      // Load reporter reads the load monitor and the player's cast context loader.
      this.sourceLoadReporterProvider = DoubleCheck.provider(com.bitmovin.player.monitoring.SourceLoadReporterFactory.create(stringProvider, (Provider) sourceStoreProvider, playPlayerComponent.scopeProvider, (Provider) sourceLoadMonitorProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.castContextLoaderProvider));
      // Media source service ties together the loader, quality selector and load reporter, so it
      // follows all three.
      this.mediaSourceServiceProvider = DoubleCheck.provider(com.bitmovin.player.mediasource.MediaSourceServiceFactory.create(stringProvider, playPlayerComponent.scopeProvider, (Provider) sourceStoreProvider, playPlayerComponent.exoPlayerHolderProvider, (Provider) sourceLoaderProvider, (Provider) videoQualitySelectorProvider, (Provider) sourceLoadReporterProvider));
      this.subtitleParserRegistryProvider = DoubleCheck.provider(com.bitmovin.player.subtitles.SubtitleParserRegistryFactory.create());
      this.subtitleAssetLoaderProvider = DoubleCheck.provider(com.bitmovin.player.subtitles.SubtitleAssetLoaderFactory.create(playPlayerComponent.assetManagerProvider, playPlayerComponent.scopeProvider));
      // The decoder, parser and loader form a chain in this order.
      this.webvttDecoderProvider = DoubleCheck.provider(ProvideWebvttDecoderFactory.create());
      this.webvttParserProvider = DoubleCheck.provider(com.bitmovin.player.webvtt.WebvttParserFactory.create(webvttDecoderProvider));
      // WebVTT subtitle loader combines the asset loader and parser and reports through the
      // deficiency service.
      this.webvttSubtitleLoaderProvider = DoubleCheck.provider(com.bitmovin.player.webvtt.WebvttSubtitleLoaderFactory.create((Provider) subtitleAssetLoaderProvider, (Provider) webvttParserProvider, playPlayerComponent.deficiencyServiceProvider));
      // Caption loader reads the playlist's device capabilities, which the playlist assigns at the
      // end of its own initialize.
      this.captionLoaderProvider = DoubleCheck.provider(com.bitmovin.player.captions.CaptionLoaderFactory.create(playPlayerComponent.scopeProvider, (Provider) subtitleAssetLoaderProvider, playPlayerComponent.deficiencyServiceProvider, sourcePlaylistComponent.deviceCapabilitiesProvider));
      // Subtitle service takes both the WebVTT loader and the caption loader, so it follows them.
      this.subtitleServiceProvider = DoubleCheck.provider(com.bitmovin.player.subtitles.SubtitleServiceFactory.create(stringProvider, playPlayerComponent.scopeProvider, (Provider) sourceStoreProvider, sourcePlaylistComponent.sourceRegistryProvider, playPlayerComponent.exoPlayerHolderProvider, playPlayerComponent.displaySizeProvider, playPlayerComponent.deficiencyServiceProvider, (Provider) subtitleParserRegistryProvider, webvttSubtitleLoaderProvider, captionLoaderProvider, sourcePlaylistComponent.deviceCapabilitiesProvider));
      this.inspectorQueueProvider = DoubleCheck.provider(com.bitmovin.player.module.ProvideInspectorQueueFactory.create());
      this.licenseQueueProvider = DoubleCheck.provider(com.bitmovin.player.module.ProvideLicenseQueueFactory.create());
      this.downloaderQueueProvider = DoubleCheck.provider(com.bitmovin.player.module.ProvideDownloaderQueueFactory.create());
      // The group receives the same three queue providers the segment inspector, license service
      // and segment downloader receive below.
      this.eventQueueGroupProvider = DoubleCheck.provider(com.bitmovin.player.module.ProvideEventQueueGroupFactory.create(inspectorQueueProvider, licenseQueueProvider, (Provider) downloaderQueueProvider));
      // Data source builder uses the player's context, config service and bandwidth meter.
      this.dataSourceBuilderProvider = DoubleCheck.provider(com.bitmovin.player.loading.DataSourceBuilderFactory.create(playPlayerComponent.context, playPlayerComponent.playerConfigServiceProvider, playPlayerComponent.bandwidthMeterProvider));
      // Load error policy uses the player's task scheduler and this source's media source config.
      this.loadErrorPolicyProvider = DoubleCheck.provider(com.bitmovin.player.loading.LoadErrorPolicyFactory.create(playPlayerComponent.playerConfigServiceProvider, playPlayerComponent.taskSchedulerProvider, mediaSourceConfigProvider));
      this.loadDeficiencyReporterProvider = DoubleCheck.provider(com.bitmovin.player.loading.LoadDeficiencyReporterFactory.create(playPlayerComponent.deficiencyServiceProvider));
      this.metadataDispatcherProvider = DoubleCheck.provider(com.bitmovin.player.metadata.MetadataDispatcherFactory.create(stringProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider));
      // Media loader needs the media source service, data source builder, error policy, deficiency
      // reporter and metadata dispatcher, all assigned above.
      this.mediaLoaderProvider = DoubleCheck.provider(com.bitmovin.player.loading.MediaLoaderFactory.create(stringProvider, playPlayerComponent.handler, sourcePlaylistComponent.sourceRegistryProvider, playPlayerComponent.deficiencyServiceProvider, (Provider) mediaSourceServiceProvider, (Provider) dataSourceBuilderProvider, (Provider) loadErrorPolicyProvider, (Provider) loadDeficiencyReporterProvider, metadataDispatcherProvider));
      this.videoQualityEventForwarderProvider = DoubleCheck.provider(com.bitmovin.player.videoquality.VideoQualityEventForwarderFactory.create(playPlayerComponent.scopeProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider));
      // Segment downloader consumes the downloader queue shared with the group.
      this.segmentDownloaderProvider = DoubleCheck.provider(com.bitmovin.player.segments.SegmentDownloaderFactory.create(playPlayerComponent.scopeProvider, stringProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider, playPlayerComponent.exoPlayerHolderProvider, downloaderQueueProvider));
      // Segment inspector consumes the inspector queue shared with the group.
      this.segmentInspectorProvider = DoubleCheck.provider(com.bitmovin.player.segments.SegmentInspectorFactory.create(stringProvider, playPlayerComponent.scopeProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider, playPlayerComponent.exoPlayerHolderProvider, inspectorQueueProvider));
      this.licenseRequestBuilderProvider = DoubleCheck.provider(com.bitmovin.player.licensing.LicenseRequestBuilderFactory.create(sourcePlaylistComponent.deviceCapabilitiesProvider));
      this.licenseResponseParserProvider = DoubleCheck.provider(com.bitmovin.player.licensing.LicenseResponseParserFactory.create());
      // License client combines the request builder and response parser created on the two lines
      // above.
      this.licenseClientProvider = DoubleCheck.provider(com.bitmovin.player.licensing.LicenseClientFactory.create((Provider) licenseRequestBuilderProvider, (Provider) licenseResponseParserProvider));
      // License service consumes the license queue shared with the group, together with the
      // license client.
      this.licenseServiceProvider = DoubleCheck.provider(com.bitmovin.player.licensing.LicenseServiceFactory.create(stringProvider, playPlayerComponent.scopeProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider, playPlayerComponent.exoPlayerHolderProvider, licenseQueueProvider, (Provider) licenseClientProvider, playPlayerComponent.deficiencyServiceProvider));
      this.sourceDurationServiceProvider = DoubleCheck.provider(com.bitmovin.player.session.SourceDurationServiceFactory.create(stringProvider, (Provider) sourceStoreProvider, playPlayerComponent.exoPlayerHolderProvider));
      this.sourceSystemMonitorProvider = DoubleCheck.provider(com.bitmovin.player.system.SourceSystemMonitorFactory.create(stringProvider, playPlayerComponent.scopeProvider, (Provider) sourceStoreProvider, sourceEventEmitterProvider, playPlayerComponent.exoPlayerHolderProvider));
      // Renderer monitor reads the playlist's session service and the player's renderer provider.
      this.sourceRendererMonitorProvider = DoubleCheck.provider(com.bitmovin.player.monitoring.SourceRendererMonitorFactory.create(stringProvider, (Provider) sourceStoreProvider, sourcePlaylistComponent.sessionServiceProvider, playPlayerComponent.rendererProvider));
      // Renderer reporter follows the monitor it takes.
      this.sourceRendererReporterProvider = DoubleCheck.provider(com.bitmovin.player.monitoring.SourceRendererReporterFactory.create((Provider) sourceStoreProvider, (Provider) sourceRendererMonitorProvider));
      this.metadataStoreProvider = DoubleCheck.provider(com.bitmovin.player.metadata.MetadataStoreFactory.create(stringProvider, (Provider) sourceStoreProvider));
      // Video track service reads the video quality selector assigned earlier.
      this.videoTrackServiceProvider = DoubleCheck.provider(com.bitmovin.player.video.VideoTrackServiceFactory.create(stringProvider, (Provider) sourceStoreProvider, (Provider) videoQualitySelectorProvider, playPlayerComponent.exoPlayerHolderProvider));
      this.videoQualityTrackServiceProvider = DoubleCheck.provider(com.bitmovin.player.videoquality.VideoQualityTrackServiceFactory.create((Provider) sourceStoreProvider, sourceEventEmitterProvider, playPlayerComponent.bitmovinTrackSelectorProvider, playPlayerComponent.scopeProvider));
      // The source controller takes twenty providers, including the playlist's cast view tracker,
      // so it must remain the last assignment in this method.
      this.factoryProvider = DoubleCheck.provider(com.bitmovin.player.playback.SourceControllerFactory.create(playPlayerComponent.exoPlayerHolderProvider, (Provider) sourceStoreProvider, sourcePlaylistComponent.castViewTrackerProvider, (Provider) sourceSessionServiceProvider, (Provider) mediaSourceServiceProvider, (Provider) subtitleServiceProvider, eventQueueGroupProvider, (Provider) mediaLoaderProvider, videoQualityEventForwarderProvider, segmentDownloaderProvider, (Provider) segmentInspectorProvider, (Provider) licenseServiceProvider, sourceDurationServiceProvider, (Provider) sourceSystemMonitorProvider, mediaSourceConfigProvider, (Provider) sourceRendererReporterProvider, metadataDispatcherProvider, (Provider) metadataStoreProvider, videoTrackServiceProvider, videoQualityTrackServiceProvider));
    }

    /**
     * The first call builds the source controller; later calls return the same memoized instance.
     */
    @Override
    public SourceController getSourceController() {
      return factoryProvider.get();
    }
  }

  /**
   * Builder for source components bound to one player and one playlist; each createSource call
   * yields an independent source graph under those parents.
   */
  private static final class SourceComponentFactory implements SourceComponentApi.Builder {
    private final PlayerComponent playPlayerComponent;

    private final PlaylistComponent sourcePlaylistComponent;

    private SourceComponentFactory(
        PlayerComponent playPlayerComponent, PlaylistComponent sourcePlaylistComponent) {
      this.playPlayerComponent = playPlayerComponent;
      this.sourcePlaylistComponent = sourcePlaylistComponent;
    }

    /**
     * Both arguments are checked before construction, so a null name or context fails here with a
     * NullPointerException instead of later inside a service.
     */
    @Override
    public SourceComponentApi createSource(
        String nameParam, com.bitmovin.player.events.SourceContext configParam) {
      Preconditions.checkNotNull(nameParam);
      Preconditions.checkNotNull(configParam);
      // A new component per call: calling this twice with the same name still produces two
      // separate source graphs.
      return new SourceComponent(playPlayerComponent, sourcePlaylistComponent, nameParam, configParam);
    }
  }

  /**
   * Factory bound to one player component; each createPlaylist call yields a new playlist graph
   * under it.
   */
  private static final class PlaylistComponentFactory implements PlaylistComponentApi.Factory {
    private final PlayerComponent playPlayerComponent;

    private PlaylistComponentFactory(
        PlayerComponent playPlayerComponent) {
      this.playPlayerComponent = playPlayerComponent;
    }

    @Override
    public PlaylistComponentApi createPlaylist(PlaylistConfig playlistConfig) {
      // A null config is rejected here before any playlist bindings are created.
      Preconditions.checkNotNull(playlistConfig);
      // A new component per call, so each playlist gets its own store, registry and controller.
      return new PlaylistComponent(playPlayerComponent, playlistConfig);
    }
  }

  /**
   * Entry factory for the whole graph; each create call yields a new, independent player
   * component.
   */
  private static final class PlayerComponentFactory implements PlayerComponentApi.Factory {
    @Override
    public PlayerComponentApi create(Context context, PlayerConfig playerConfig, PlayerOptions playerOptions) {
      // All three arguments are checked before construction, so a null fails here with a
      // NullPointerException.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(playerConfig);
      Preconditions.checkNotNull(playerOptions);
      // Fresh Android and advertising modules are created per player component, so no module state
      // is shared between players built this way.
      return new PlayerComponent(new com.bitmovin.player.module.AndroidModule(), new com.bitmovin.player.module.AdvertisingModule(), context, playerConfig, playerOptions);
    }
  }
}
