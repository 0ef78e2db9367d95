/*
 * Builds the player's object graph as three nested levels of lazily created, cached providers: one
 * player graph per factory call, any number of playlist graphs made from it, and any number of
 * source graphs made from a playlist graph. Factory.a checks its arguments and constructs the
 * player graph, whose initialize wires every provider field in dependency order. Objects are built
 * on the first get() call, not during initialize, so getPlayer builds only the player and what it
 * transitively needs. Child graphs read their parents' provider fields directly, so objects cached
 * in a parent are shared by all its children while each child caches its own.
 */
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
import com.bitmovin.player.d.a0;
import com.bitmovin.player.d.b0;
import com.bitmovin.player.d.e0;
import com.bitmovin.player.d.f0;
import com.bitmovin.player.d.o0;
import com.bitmovin.player.d.q0;
import com.bitmovin.player.d.v;
import com.bitmovin.player.d.w;
import com.bitmovin.player.d.x;
import com.bitmovin.player.d.y;
import com.bitmovin.player.playback.d0;
import com.bitmovin.player.playback.g0;
import com.bitmovin.player.playback.h0;
import com.bitmovin.player.playback.i0;
import com.bitmovin.player.playback.j0;
import com.bitmovin.player.playback.l0;
import com.bitmovin.player.playback.m0;
import com.bitmovin.player.playback.n0;
import com.bitmovin.player.playback.p0;
import com.bitmovin.player.playback.r0;
import com.bitmovin.player.playback.s;
import com.bitmovin.player.playback.t0;
import com.bitmovin.player.playback.v0;
import com.bitmovin.player.playback.z;
import com.bitmovin.player.m.c0;
import com.bitmovin.player.m.u;
import com.bitmovin.player.di.k;
import com.bitmovin.player.di.p;
import com.bitmovin.player.di.r;
import com.bitmovin.player.support.t;
import com.bitmovin.player.r.a1;
import com.bitmovin.player.r.e1;
import com.bitmovin.player.r.g1;
import com.bitmovin.player.r.s0;
import com.bitmovin.player.r.u0;
import com.bitmovin.player.r.w0;
import com.bitmovin.player.r.y0;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Player-scoped dependency graph; playlist and source graphs are created from it. */
public final class DaggerPlayerComponent implements p {
  /**
   * Each field holds a provider for one object of the player graph. All except the config, context
   * and player context are wrapped in Dagger's DoubleCheck in initialize, so the first get()
   * builds the object and every later get() returns that same instance for the lifetime of this
   * graph.
   */
  private Provider<i0> playbackServiceProvider;

  private Provider<com.bitmovin.player.s.j> sourceFactoryProvider;

  private Provider<com.bitmovin.player.u1.c> vrSensorProvider;

  private Provider<VrRenderer> vrRendererProvider;

  private Provider<com.bitmovin.player.s1.l> vrRendererWrapperProvider;

  private Provider<com.bitmovin.player.s1.g> vrApiProvider;

  private Provider<com.bitmovin.player.b.l> adServiceProvider;

  private Provider<com.bitmovin.player.q1.r> castContextFactoryProvider;

  private Provider<CastContext> castContextProvider;

  /**
   * Only consumed when building the player object; cast objects tied to a single playlist live in
   * PlaylistComponentImpl instead.
   */
  private Provider<o0> castServiceProvider;

  /**
   * Kept at player level and also passed to every playlist controller, so all playlist graphs of
   * one player receive the same instance.
   */
  private Provider<e0> castSessionProvider;

  /**
   * Declared with the internal type rather than Player; getPlayer returns its value as Player,
   * which only compiles because that type is assignable to Player.
   */
  private Provider<com.bitmovin.player.a.b> playerProvider;

  /**
   * Not used by the player object itself; read by playlist graphs for playback time, timeline,
   * video renderer and session objects.
   */
  private Provider<com.bitmovin.player.q1.n> clockProvider;

  private Provider<com.bitmovin.player.q1.e> contextServiceProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<com.bitmovin.player.t.f> mainThreadDispatcherProvider;

  private Provider<AssetManager> assetManagerProvider;

  private Provider<com.bitmovin.player.g0.e> qosReporterProvider;

  /**
   * Wraps the caller's config object itself, so the player, playlist and source graphs all see
   * that exact instance through this field.
   */
  private Provider<PlayerConfig> playerConfigProvider;

  private Provider<Context> contextProvider;

  private Provider<Looper> looperProvider;

  private Provider<Handler> handlerProvider;

  /**
   * Shared emitter: handed to nearly every service in all three graphs, and combined with each
   * source's own emitter in the source graph.
   */
  private Provider<com.bitmovin.player.t.d> eventEmitterProvider;

  private Provider<com.bitmovin.player.i.i> storeFactoryProvider;

  private Provider<com.bitmovin.player.i.r> initialPlayerStateProvider;

  /**
   * The player-level store; each playlist store is built on top of it, and each source store on
   * top of a playlist store.
   */
  private Provider<com.bitmovin.player.i.d> playerStoreProvider;

  private Provider<com.bitmovin.player.f.b> configServiceProvider;

  private Provider<com.bitmovin.player.o.a> deviceServiceProvider;

  /**
   * One cached instance per player, given to objects in all three graphs, so every consumer
   * receives the same one.
   */
  private Provider<com.bitmovin.player.q1.l> scopeProvider;

  private Provider<z> playerContextProvider;

  private Provider<com.bitmovin.player.f.d> scopedTimerProvider;

  private Provider<com.bitmovin.player.h.a> playerSetupProvider;

  private Provider<com.bitmovin.player.c.q> playerStoreObserverProvider;

  private Provider<com.bitmovin.player.o0.a.b> trackSelectionBaseProvider;

  private Provider<com.bitmovin.player.o0.e> playerStoreTrackSelectionProvider;

  private Provider<com.bitmovin.player.o0.c> trackSelectionProvider;

  private Provider<com.bitmovin.player.u.b> engineDefaultsProvider;

  private Provider<com.bitmovin.player.v.c> loadControlBaseProvider;

  private Provider<com.bitmovin.player.v.a> loadControlProvider;

  private Provider<com.bitmovin.player.p0.a> renderersFactoryProvider;

  /**
   * The most widely used dependency: it is passed to the player, to most playlist services and to
   * most source services, all of which therefore receive one shared instance.
   */
  private Provider<com.bitmovin.player.u.e> playerEngineProvider;

  private Provider<com.bitmovin.player.n.e> qosMonitorProvider;

  private Provider<com.bitmovin.player.n.b> qosServiceProvider;

  /**
   * Same reference as this; handed to PlaylistComponentFactory so playlist graphs can read this
   * graph's provider fields.
   */
  private final DaggerPlayerComponent self = this;

  /**
   * The first call builds the player object and every object it depends on, in the order the
   * providers request them; later calls return the cached instance because playerProvider is
   * double-checked.
   */
  @Override
  public Player getPlayer() {
    return playerProvider.get();
  }

  /**
   * Private so that graphs are only created through Factory, which has already rejected null
   * arguments before this runs.
   */
  private DaggerPlayerComponent(
      com.bitmovin.player.r.d playerModule,
      com.bitmovin.player.r.m adModule,
      Context context,
      PlayerConfig config,
      z playerContext) {
    // All provider fields are assigned here before the constructor returns, which is what lets
    // child graphs safely read them later.
    initialize(playerModule, adModule, context, config, playerContext);
  }

  /**
   * The returned factory holds no state, so one instance can build any number of independent
   * player graphs, each with its own cached objects.
   */
  public static p.a factory() {
    return new Factory();
  }

  /**
   * Each call returns a new factory bound to this graph; every playlist graph built through it
   * shares this graph's cached objects but caches its own playlist-level ones.
   */
  @Override
  public k.a a() {
    return new PlaylistComponentFactory(self);
  }

  /**
   * Order matters here: each factory call captures a provider field's current value, so a field
   * must be assigned before it appears as an argument. Moving a line above one of its dependencies
   * would hand the factory a null provider, and nothing would notice until get() is first called.
   */
  private void initialize(
      com.bitmovin.player.r.d playerModule,
      com.bitmovin.player.r.m adModule,
      Context context,
      PlayerConfig config,
      z playerContext) {
    // InstanceFactory wraps objects that already exist, so get() returns exactly the config and
    // context the caller passed, with nothing built or copied.
    playerConfigProvider = InstanceFactory.create(config);
    contextProvider = InstanceFactory.create(context);
    // The module method runs once, on the first get(), and its result is cached. The handler below
    // is built from this looper, and the event emitter in turn from that handler, so all three
    // must be assigned in this order.
    looperProvider =
        DoubleCheck.provider(com.bitmovin.player.r.g.a(playerModule, contextProvider));
    handlerProvider =
        DoubleCheck.provider(com.bitmovin.player.r.f.a(playerModule, looperProvider));
    eventEmitterProvider = DoubleCheck.provider(com.bitmovin.player.t.e.a(handlerProvider));
    // The store factory takes no inputs, so it can be assigned anywhere before the player store
    // that uses it.
    storeFactoryProvider = DoubleCheck.provider(com.bitmovin.player.i.k.a());
    // The initial state is derived from the player config alone, which is why only
    // playerConfigProvider must precede it.
    initialPlayerStateProvider = DoubleCheck.provider(u0.a(playerConfigProvider));
    // The raw (Provider) casts switch off generic type checking for these arguments, so the
    // compiler does not compare the field types with the factory's parameter types. The same casts
    // recur throughout this file.
    playerStoreProvider =
        DoubleCheck.provider(
            com.bitmovin.player.i.e.a(
                (Provider) storeFactoryProvider, (Provider) initialPlayerStateProvider));
    configServiceProvider =
        DoubleCheck.provider(com.bitmovin.player.f.c.a(contextProvider, playerConfigProvider));
    deviceServiceProvider =
        DoubleCheck.provider(
            com.bitmovin.player.o.b.a(contextProvider, (Provider) eventEmitterProvider));
    // Assigned before scopedTimerProvider and playerSetupProvider, both of which take it as an
    // argument.
    scopeProvider = DoubleCheck.provider(com.bitmovin.player.q1.m.a());
    // Like the config and context, the caller's player context is wrapped as is rather than built.
    playerContextProvider = InstanceFactory.create(playerContext);
    scopedTimerProvider =
        DoubleCheck.provider(com.bitmovin.player.f.f.a((Provider) scopeProvider));
    // Needs six earlier providers, so it can only come after scope, emitter, player context,
    // config service, device service and scoped timer are all assigned.
    playerSetupProvider =
        DoubleCheck.provider(
            com.bitmovin.player.h.c.a(
                (Provider) scopeProvider,
                (Provider) eventEmitterProvider,
                playerContextProvider,
                (Provider) configServiceProvider,
                (Provider) deviceServiceProvider,
                (Provider) scopedTimerProvider));
    // Observes the player store; each playlist's source store observer is later built on this same
    // cached instance.
    playerStoreObserverProvider =
        DoubleCheck.provider(com.bitmovin.player.c.r.a((Provider) playerStoreProvider));
    // Besides feeding trackSelectionProvider, this base instance is passed directly to the
    // playlist audio and video track services, so they and the combined track selection share one
    // object.
    trackSelectionBaseProvider = DoubleCheck.provider(com.bitmovin.player.o0.b.a());
    playerStoreTrackSelectionProvider =
        DoubleCheck.provider(com.bitmovin.player.o0.f.a((Provider) playerStoreProvider));
    // Combines the base track selection with the store-backed one; both inputs are double-checked,
    // so the combined object wraps the same two instances any other consumer gets.
    trackSelectionProvider =
        DoubleCheck.provider(
            com.bitmovin.player.o0.d.a(
                (Provider) trackSelectionBaseProvider,
                (Provider) playerStoreTrackSelectionProvider));
    // Also read by playlist engine settings observers and source settings objects, so defaults are
    // shared player-wide.
    engineDefaultsProvider = DoubleCheck.provider(com.bitmovin.player.u.c.a());
    loadControlBaseProvider = DoubleCheck.provider(com.bitmovin.player.v.d.a());
    // Wraps the base load control built just above; the engine receives only this outer provider.
    loadControlProvider =
        DoubleCheck.provider(com.bitmovin.player.v.b.a(loadControlBaseProvider));
    renderersFactoryProvider = DoubleCheck.provider(com.bitmovin.player.p0.b.a());
    // Built from eight earlier providers, including the store, track selection, load control and
    // renderers factory, so all of them must be assigned first.
    playerEngineProvider =
        DoubleCheck.provider(
            com.bitmovin.player.u.f.a(
                contextProvider,
                handlerProvider,
                (Provider) playerStoreProvider,
                trackSelectionProvider,
                engineDefaultsProvider,
                loadControlProvider,
                (Provider) renderersFactoryProvider,
                (Provider) configServiceProvider));
    qosMonitorProvider = DoubleCheck.provider(com.bitmovin.player.n.f.a());
    // Takes the emitter, config service and the QoS monitor assigned just above;
    // qosReporterProvider is later built on this same service.
    qosServiceProvider =
        DoubleCheck.provider(
            com.bitmovin.player.n.c.a(
                (Provider) eventEmitterProvider,
                (Provider) configServiceProvider,
                (Provider) qosMonitorProvider));
    // Only used as an input to playerProvider, which is why it is assigned before it.
    playbackServiceProvider =
        DoubleCheck.provider(
            j0.a(
                (Provider) scopeProvider,
                (Provider) playerStoreProvider,
                (Provider) eventEmitterProvider,
                (Provider) playerEngineProvider));
    // Read by each playlist's source loader, so every playlist shares one source factory instance.
    sourceFactoryProvider = DoubleCheck.provider(com.bitmovin.player.s.l.a());
    // The sensor, renderer wrapper and VR API below are also passed to every playlist's VR
    // service, so VR state is shared across playlists of one player.
    vrSensorProvider =
        DoubleCheck.provider(
            com.bitmovin.player.u1.d.a(contextProvider, (Provider) eventEmitterProvider));
    vrRendererProvider = DoubleCheck.provider(g1.a());
    vrRendererWrapperProvider =
        DoubleCheck.provider(com.bitmovin.player.s1.m.a(vrRendererProvider));
    vrApiProvider =
        DoubleCheck.provider(
            com.bitmovin.player.s1.h.a(
                (Provider) eventEmitterProvider,
                (Provider) vrSensorProvider,
                (Provider) vrRendererWrapperProvider));
    // Built from the ad module created by Factory; the module method runs once because of
    // DoubleCheck.
    adServiceProvider = DoubleCheck.provider(com.bitmovin.player.r.n.a(adModule));
    // Used here for the cast context and again by each playlist's cast loader and each source's
    // observer.
    castContextFactoryProvider = DoubleCheck.provider(t.a());
    // The cast context is produced by the cast context factory from the app context, and the
    // result is cached for the whole player.
    castContextProvider =
        DoubleCheck.provider(w0.a(castContextFactoryProvider, contextProvider));
    // Requires scope, store, emitter and cast context, all assigned earlier.
    castServiceProvider =
        DoubleCheck.provider(
            q0.a(
                (Provider) scopeProvider,
                (Provider) playerStoreProvider,
                (Provider) eventEmitterProvider,
                (Provider) castContextProvider));
    castSessionProvider =
        DoubleCheck.provider(f0.a(handlerProvider, (Provider) eventEmitterProvider));
    // Assigned after every provider it takes. The fields assigned after it are not used by the
    // player object but by playlist and source graphs, which can only be created after this method
    // returns, so their late assignment is harmless.
    playerProvider =
        DoubleCheck.provider(
            com.bitmovin.player.a.d.a(
                playerConfigProvider,
                handlerProvider,
                (Provider) eventEmitterProvider,
                (Provider) playerStoreProvider,
                (Provider) configServiceProvider,
                (Provider) deviceServiceProvider,
                (Provider) playerSetupProvider,
                (Provider) playerStoreObserverProvider,
                (Provider) playerEngineProvider,
                (Provider) qosServiceProvider,
                playbackServiceProvider,
                sourceFactoryProvider,
                (Provider) vrApiProvider,
                adServiceProvider,
                castServiceProvider,
                (Provider) castSessionProvider));
    clockProvider = DoubleCheck.provider(com.bitmovin.player.q1.o.a());
    contextServiceProvider = DoubleCheck.provider(com.bitmovin.player.q1.g.a(contextProvider));
    sharedPreferencesProvider =
        DoubleCheck.provider(com.bitmovin.player.r.h.a(playerModule, contextProvider));
    // Built on the same handler as the event emitter; each playlist's cast session manager
    // receives it.
    mainThreadDispatcherProvider =
        DoubleCheck.provider(com.bitmovin.player.t.g.a(handlerProvider));
    // Only read by source graphs for subtitle assets.
    assetManagerProvider =
        DoubleCheck.provider(com.bitmovin.player.r.e.a(playerModule, contextProvider));
    // Wraps the player's QoS service, so each source's load error policy reports through that same
    // service instance.
    qosReporterProvider =
        DoubleCheck.provider(com.bitmovin.player.g0.f.a((Provider) qosServiceProvider));
  }

  /** Playlist-scoped dependency graph. */
  private static final class PlaylistComponentImpl implements k {
    /**
     * Each field caches one playlist-level object. Player-level objects come from the parent's
     * fields, so every playlist graph gets a fresh set of these objects but shares the player's.
     */
    private Provider<d0> localPlayerProvider;

    private Provider<com.bitmovin.player.g.a> sessionServiceProvider;

    private Provider<com.bitmovin.player.n1.b> playbackStateServiceProvider;

    private Provider<s> playbackEventServiceProvider;

    private Provider<a0> castMediaServiceProvider;

    private Provider<y> castPlaybackStateProvider;

    private Provider<w> castMessageHandlerProvider;

    private Provider<com.bitmovin.player.d.h> castSessionManagerProvider;

    private Provider<com.bitmovin.player.d.e> castMediaClientProvider;

    private Provider<com.bitmovin.player.m.k> castTimelineProvider;

    private Provider<com.bitmovin.player.d.l> castLoaderProvider;

    private Provider<p0> castPlayerControlProvider;

    private Provider<n0> remotePlaybackProvider;

    private Provider<l0> playbackSwitchProvider;

    private Provider<u> timeShiftServiceProvider;

    private Provider<com.bitmovin.player.c.o> sourceStoreObserverProvider;

    private Provider<com.bitmovin.player.c.g> engineSettingsObserverProvider;

    private Provider<com.bitmovin.player.c1.d> metadataServiceProvider;

    private Provider<com.bitmovin.player.e0.a> liveServiceProvider;

    private Provider<com.bitmovin.player.u0.h> thumbnailServiceProvider;

    private Provider<com.bitmovin.player.x0.e> castVideoQualityProvider;

    private Provider<com.bitmovin.player.v0.d> castAudioQualityProvider;

    private Provider<com.bitmovin.player.b1.l> castVideoTrackProvider;

    private Provider<com.bitmovin.player.w0.d> castAudioTrackProvider;

    private Provider<com.bitmovin.player.s1.i> remoteVrServiceProvider;

    private Provider<com.bitmovin.player.n1.j> remotePlaybackStateProvider;

    private Provider<com.bitmovin.player.d.q> castQueueProvider;

    private Provider<r0> castPlayerProvider;

    /**
     * Wraps the caller's playlist config; used for the initial playlist state, the playlist API
     * and the controller.
     */
    private Provider<PlaylistConfig> playlistConfigProvider;

    private Provider<com.bitmovin.player.d.u> playerSwitcherProvider;

    private Provider<com.bitmovin.player.i.o> initialPlaylistStateProvider;

    private Provider<com.bitmovin.player.f.i> playlistControllerProvider;

    /**
     * Built on the player store, so each playlist's state is attached to its own player's store.
     */
    private Provider<com.bitmovin.player.i.b> playlistStoreProvider;

    /**
     * Not used inside this graph; source graphs read it for segment parsing and subtitle loading.
     * Because it is cached per playlist, sources in one playlist share it while different
     * playlists each have their own.
     */
    private Provider<com.bitmovin.player.q1.i> localScopeProvider;

    private Provider<com.bitmovin.player.f.o> playlistApiProvider;

    /**
     * Passed to most services below, which therefore all see one instance per playlist.
     */
    private Provider<com.bitmovin.player.f.m> playlistSourcesProvider;

    private Provider<com.bitmovin.player.m.q> timelineProvider;

    private Provider<com.bitmovin.player.c.a> sourceObserverProvider;

    private Provider<com.bitmovin.player.m.d> playbackTimeProvider;

    private Provider<com.bitmovin.player.m.f> timelineServiceProvider;

    private Provider<com.bitmovin.player.m.a0> seekServiceProvider;

    private Provider<g0> playlistTransitionProvider;

    private Provider<com.bitmovin.player.f.a0> playlistPlaybackProvider;

    /**
     * Shared by the local playback state, the playback switch, the local player and the player
     * switcher, so all four receive the same local playback object.
     */
    private Provider<n0> localPlaybackProvider;

    private Provider<com.bitmovin.player.w0.b> audioTrackServiceProvider;

    private Provider<com.bitmovin.player.v0.b> audioQualityServiceProvider;

    private Provider<com.bitmovin.player.x0.a> videoQualityServiceProvider;

    private Provider<com.bitmovin.player.b1.g> videoTrackServiceProvider;

    private Provider<com.bitmovin.player.b.r> adPlaylistServiceProvider;

    private Provider<com.bitmovin.player.b.s> adPlaylistConfigProvider;

    private Provider<com.bitmovin.player.b1.n> videoRendererServiceProvider;

    private Provider<com.bitmovin.player.t0.c> bufferServiceProvider;

    private Provider<com.bitmovin.player.s1.c> vrServiceProvider;

    private Provider<com.bitmovin.player.n1.g> localPlaybackStateProvider;

    private Provider<com.bitmovin.player.s.f> sourceLoaderProvider;

    /**
     * Same reference as this; handed to SourceComponentFactory so source graphs can read this
     * graph's fields.
     */
    private final PlaylistComponentImpl self = this;

    /**
     * Gives access to the player graph's provider fields, which initialize reads directly.
     */
    private final DaggerPlayerComponent parent;

    /**
     * Only PlaylistComponentFactory constructs this, after checking config for null and creating a
     * new playlist module.
     */
    private PlaylistComponentImpl(
        DaggerPlayerComponent parent,
        com.bitmovin.player.r.o playlistModule,
        PlaylistConfig config) {
      // Must be set before initialize, because initialize reads parent fields throughout.
      this.parent = parent;
      initialize(playlistModule, config);
    }

    /**
     * Follows the same ordering rule as the player graph. Reading parent fields here is valid
     * because the parent finished its own initialize before any playlist graph could be created.
     */
    private void initialize(com.bitmovin.player.r.o playlistModule, PlaylistConfig config) {
      playlistConfigProvider = InstanceFactory.create(config);
      // The initial playlist state depends on both the player config and this playlist's config.
      initialPlaylistStateProvider =
          DoubleCheck.provider(s0.a(parent.playerConfigProvider, playlistConfigProvider));
      playlistStoreProvider =
          DoubleCheck.provider(
              com.bitmovin.player.i.c.a(parent.playerStoreProvider, initialPlaylistStateProvider));
      // The object b() returns; also an input to the playlist sources object and the controller.
      playlistApiProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.q.a(
                  parent.eventEmitterProvider,
                  (Provider) playlistStoreProvider,
                  playlistConfigProvider));
      playlistSourcesProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.n.a(
                  (Provider) playlistStoreProvider, (Provider) playlistApiProvider));
      // Combines the playlist store and sources with the player engine; both the timeline service
      // and the seek service below depend on it.
      timelineProvider =
          DoubleCheck.provider(
              com.bitmovin.player.m.r.a(
                  (Provider) playlistStoreProvider,
                  (Provider) playlistSourcesProvider,
                  parent.playerEngineProvider));
      sourceObserverProvider =
          DoubleCheck.provider(com.bitmovin.player.c.b.a((Provider) playlistSourcesProvider));
      // Uses the player's clock, scope and config with this playlist's store and the engine.
      playbackTimeProvider =
          DoubleCheck.provider(
              com.bitmovin.player.m.e.a(
                  (Provider) playlistStoreProvider,
                  parent.playerEngineProvider,
                  parent.clockProvider,
                  parent.scopeProvider,
                  parent.playerConfigProvider));
      // Takes nine providers, including sourceObserverProvider and playbackTimeProvider assigned
      // just above; many later services depend on this one.
      timelineServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.m.h.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  parent.configServiceProvider,
                  (Provider) timelineProvider,
                  sourceObserverProvider,
                  parent.playerEngineProvider,
                  parent.clockProvider,
                  (Provider) playbackTimeProvider));
      seekServiceProvider =
          DoubleCheck.provider(
              c0.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  parent.playerConfigProvider,
                  parent.eventEmitterProvider,
                  (Provider) timelineProvider));
      // Needs the timeline service and timeline, so it follows both.
      playlistTransitionProvider =
          DoubleCheck.provider(
              h0.a(
                  (Provider) playlistStoreProvider,
                  (Provider) playlistSourcesProvider,
                  (Provider) timelineServiceProvider,
                  (Provider) timelineProvider));
      // Takes the playlist transition assigned just above, along with timeline service, sources
      // and engine.
      playlistPlaybackProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.c0.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  parent.configServiceProvider,
                  parent.deviceServiceProvider,
                  (Provider) timelineServiceProvider,
                  parent.playerEngineProvider,
                  (Provider) playlistSourcesProvider,
                  (Provider) timelineProvider,
                  (Provider) playlistTransitionProvider));
      // Built from the playlist playback and timeline service; see the field for its sharing.
      localPlaybackProvider =
          DoubleCheck.provider(
              com.bitmovin.player.r.r0.a(
                  playlistPlaybackProvider, (Provider) timelineServiceProvider));
      // Assigned before audio quality because audioQualityServiceProvider takes this provider;
      // video quality in turn takes audio quality, so the three must stay in this order.
      audioTrackServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.w0.c.a(
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  parent.deviceServiceProvider,
                  parent.configServiceProvider,
                  parent.playerEngineProvider,
                  parent.trackSelectionProvider,
                  parent.trackSelectionBaseProvider,
                  parent.handlerProvider));
      audioQualityServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.v0.c.a(
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  parent.deviceServiceProvider,
                  parent.configServiceProvider,
                  (Provider) timelineServiceProvider,
                  (Provider) audioTrackServiceProvider,
                  parent.playerEngineProvider,
                  parent.trackSelectionProvider));
      videoQualityServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.x0.b.a(
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  parent.configServiceProvider,
                  (Provider) timelineServiceProvider,
                  (Provider) audioQualityServiceProvider,
                  parent.playerEngineProvider,
                  parent.trackSelectionProvider));
      videoTrackServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.b1.h.a(
                  parent.eventEmitterProvider,
                  parent.contextServiceProvider,
                  (Provider) playlistSourcesProvider,
                  parent.deviceServiceProvider,
                  parent.configServiceProvider,
                  parent.playerEngineProvider,
                  parent.trackSelectionProvider,
                  parent.trackSelectionBaseProvider,
                  parent.handlerProvider));
      // Created from this playlist's own module instance, which PlaylistComponentFactory makes
      // anew for each playlist.
      adPlaylistServiceProvider =
          DoubleCheck.provider(com.bitmovin.player.r.p.a(playlistModule));
      // Not wrapped in DoubleCheck, so each get() runs the module method again instead of reusing
      // one result.
      adPlaylistConfigProvider = com.bitmovin.player.r.q.a(playlistModule);
      videoRendererServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.b1.p.a(parent.playerEngineProvider, parent.clockProvider));
      // Also passed to the cast player, so local and cast players of this playlist share one
      // buffer service.
      bufferServiceProvider =
          DoubleCheck.provider(com.bitmovin.player.t0.d.a((Provider) timelineServiceProvider));
      // Combines this playlist's sources with the player-wide VR sensor, API and renderer wrapper.
      vrServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.s1.d.a(
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  parent.vrSensorProvider,
                  parent.vrApiProvider,
                  parent.vrRendererWrapperProvider));
      // Needs localPlaybackProvider, so it follows it.
      localPlaybackStateProvider =
          DoubleCheck.provider(
              com.bitmovin.player.n1.h.a(
                  (Provider) playlistSourcesProvider, localPlaybackProvider));
      // Uses the player's source factory, device and config services and context.
      sourceLoaderProvider =
          DoubleCheck.provider(
              com.bitmovin.player.s.g.a(
                  parent.sourceFactoryProvider,
                  parent.deviceServiceProvider,
                  parent.contextProvider,
                  parent.configServiceProvider));
      // Takes twenty-three providers and must come after all of them, including the quality,
      // track, VR, buffer, renderer and source loader services assigned above.
      localPlayerProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.f0.a(
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  parent.configServiceProvider,
                  parent.deviceServiceProvider,
                  (Provider) timelineServiceProvider,
                  (Provider) timelineProvider,
                  seekServiceProvider,
                  localPlaybackProvider,
                  (Provider) videoQualityServiceProvider,
                  (Provider) audioQualityServiceProvider,
                  (Provider) videoTrackServiceProvider,
                  (Provider) audioTrackServiceProvider,
                  adPlaylistServiceProvider,
                  adPlaylistConfigProvider,
                  (Provider) videoRendererServiceProvider,
                  (Provider) bufferServiceProvider,
                  (Provider) vrServiceProvider,
                  parent.vrApiProvider,
                  (Provider) localPlaybackStateProvider,
                  parent.trackSelectionProvider,
                  parent.renderersFactoryProvider,
                  (Provider) sourceLoaderProvider,
                  parent.playerEngineProvider));
      // Combines this playlist's store with player-level objects such as shared preferences, the
      // scoped timer and the clock.
      sessionServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.g.c.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  parent.playerContextProvider,
                  parent.configServiceProvider,
                  parent.sharedPreferencesProvider,
                  parent.scopedTimerProvider,
                  parent.clockProvider));
      // Assigned before castPlaybackStateProvider, which wraps this same cached instance.
      playbackStateServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.n1.c.a(
                  (Provider) playlistStoreProvider,
                  parent.playerEngineProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider));
      playbackEventServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.u.a(
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  parent.playerEngineProvider,
                  (Provider) timelineProvider));
      // The cast chain below is ordered by dependency: media service, playback state, message
      // handler, session manager, media client, then timeline, loader and player control, and
      // finally remote playback.
      castMediaServiceProvider =
          DoubleCheck.provider(
              b0.a(
                  parent.castContextProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider));
      castPlaybackStateProvider =
          DoubleCheck.provider(
              com.bitmovin.player.d.z.a(
                  parent.eventEmitterProvider, (Provider) playbackStateServiceProvider));
      castMessageHandlerProvider =
          DoubleCheck.provider(
              x.a((Provider) castMediaServiceProvider, (Provider) castPlaybackStateProvider));
      // Receives the message handler built just above plus the player's cast context, dispatcher,
      // emitter and handler.
      castSessionManagerProvider =
          DoubleCheck.provider(
              com.bitmovin.player.d.j.a(
                  parent.castContextProvider,
                  (Provider) castMessageHandlerProvider,
                  parent.mainThreadDispatcherProvider,
                  parent.eventEmitterProvider,
                  parent.handlerProvider));
      // Most cast objects below, including the timeline, loader, queue and the cast track and
      // quality services, are built on this one cached media client.
      castMediaClientProvider =
          DoubleCheck.provider(
              com.bitmovin.player.d.g.a(
                  parent.castContextProvider,
                  parent.handlerProvider,
                  (Provider) playlistSourcesProvider,
                  castSessionManagerProvider,
                  (Provider) castMediaServiceProvider));
      castTimelineProvider =
          DoubleCheck.provider(
              com.bitmovin.player.m.m.a(
                  castMediaClientProvider,
                  parent.eventEmitterProvider,
                  parent.configServiceProvider));
      castLoaderProvider =
          DoubleCheck.provider(
              com.bitmovin.player.d.n.a(
                  (Provider) castMediaClientProvider,
                  parent.castContextFactoryProvider,
                  parent.scopeProvider,
                  (Provider) playlistSourcesProvider));
      castPlayerControlProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.q0.a(
                  (Provider) playlistStoreProvider,
                  (Provider) playlistSourcesProvider,
                  parent.castContextProvider,
                  (Provider) castMediaClientProvider,
                  castLoaderProvider,
                  parent.handlerProvider,
                  parent.eventEmitterProvider,
                  parent.configServiceProvider));
      // Combines cast player control and cast timeline; shared by the playback switch, the remote
      // playback state and the cast player.
      remotePlaybackProvider =
          DoubleCheck.provider(
              y0.a(castPlayerControlProvider, (Provider) castTimelineProvider));
      // Receives both the local and the remote playback objects, with the playlist timeline
      // service and the cast timeline.
      playbackSwitchProvider =
          DoubleCheck.provider(
              m0.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  (Provider) timelineServiceProvider,
                  (Provider) castTimelineProvider,
                  localPlaybackProvider,
                  remotePlaybackProvider));
      // Uses the playlist store and sources with the player's scope, emitter and engine.
      timeShiftServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.m.w.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  parent.playerEngineProvider));
      // Built on the player's store observer, so every playlist's observer wraps the same
      // player-level instance.
      sourceStoreObserverProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c.p.a(
                  (Provider) playlistSourcesProvider, parent.playerStoreObserverProvider));
      engineSettingsObserverProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c.h.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  parent.engineDefaultsProvider));
      metadataServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c1.e.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  parent.playerEngineProvider,
                  (Provider) timelineServiceProvider));
      liveServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.e0.b.a(
                  (Provider) playlistStoreProvider,
                  (Provider) playlistSourcesProvider,
                  parent.playerEngineProvider));
      thumbnailServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.u0.i.a(
                  parent.scopeProvider,
                  (Provider) playlistStoreProvider,
                  (Provider) playlistSourcesProvider,
                  parent.eventEmitterProvider,
                  parent.playerEngineProvider));
      // The four cast quality and track services built from here on are inputs to the cast player,
      // so they must precede it.
      castVideoQualityProvider =
          DoubleCheck.provider(
              com.bitmovin.player.x0.f.a(
                  (Provider) castMediaClientProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider));
      castAudioQualityProvider =
          DoubleCheck.provider(
              com.bitmovin.player.v0.e.a(
                  (Provider) castMediaClientProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  (Provider) castTimelineProvider));
      castVideoTrackProvider =
          DoubleCheck.provider(
              com.bitmovin.player.b1.m.a(
                  (Provider) castMediaClientProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider));
      castAudioTrackProvider =
          DoubleCheck.provider(
              com.bitmovin.player.w0.e.a(
                  (Provider) castMediaClientProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider));
      // Takes no inputs, unlike the local VR service built above.
      remoteVrServiceProvider = DoubleCheck.provider(com.bitmovin.player.s1.j.a());
      remotePlaybackStateProvider =
          DoubleCheck.provider(
              com.bitmovin.player.n1.k.a(
                  (Provider) playlistSourcesProvider, remotePlaybackProvider));
      castQueueProvider =
          DoubleCheck.provider(
              com.bitmovin.player.d.r.a(
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  (Provider) castMediaClientProvider));
      // Takes twenty providers from the cast chain plus the shared buffer service, so it must
      // follow all of them.
      castPlayerProvider =
          DoubleCheck.provider(
              t0.a(
                  (Provider) playlistStoreProvider,
                  parent.castContextProvider,
                  (Provider) castMediaClientProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  parent.configServiceProvider,
                  (Provider) castTimelineProvider,
                  remotePlaybackProvider,
                  (Provider) castVideoQualityProvider,
                  (Provider) castAudioQualityProvider,
                  (Provider) castVideoTrackProvider,
                  (Provider) castAudioTrackProvider,
                  (Provider) bufferServiceProvider,
                  (Provider) remoteVrServiceProvider,
                  (Provider) remotePlaybackStateProvider,
                  castLoaderProvider,
                  castQueueProvider,
                  (Provider) castPlaybackStateProvider,
                  (Provider) castMediaServiceProvider,
                  castSessionManagerProvider));
      // Receives both the local player and the cast player, along with the local playback and cast
      // loader.
      playerSwitcherProvider =
          DoubleCheck.provider(
              v.a(
                  parent.contextProvider,
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistSourcesProvider,
                  parent.configServiceProvider,
                  localPlaybackProvider,
                  localPlayerProvider,
                  castPlayerProvider,
                  castLoaderProvider));
      // Assigned after every provider it takes, including both players and the player switcher;
      // c() returns this cached object.
      playlistControllerProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.j.a(
                  playlistConfigProvider,
                  (Provider) playlistStoreProvider,
                  parent.eventEmitterProvider,
                  (Provider) playlistApiProvider,
                  (Provider) playlistSourcesProvider,
                  localPlayerProvider,
                  (Provider) sessionServiceProvider,
                  (Provider) playbackStateServiceProvider,
                  playbackEventServiceProvider,
                  playbackSwitchProvider,
                  timeShiftServiceProvider,
                  (Provider) sourceStoreObserverProvider,
                  engineSettingsObserverProvider,
                  (Provider) metadataServiceProvider,
                  liveServiceProvider,
                  thumbnailServiceProvider,
                  parent.castSessionProvider,
                  castPlayerProvider,
                  playerSwitcherProvider));
      // Assigned last because nothing in this graph takes it; only source graphs, created later,
      // read it.
      localScopeProvider = DoubleCheck.provider(com.bitmovin.player.q1.k.a());
    }

    /**
     * Returns the cached playlist API; repeated calls give the same object for this playlist
     * graph.
     */
    @Override
    public com.bitmovin.player.f.y0 b() {
      return playlistApiProvider.get();
    }

    /**
     * Returns the cached playlist controller, building it and its whole dependency tree on the
     * first call.
     */
    @Override
    public com.bitmovin.player.f.o0 c() {
      return playlistControllerProvider.get();
    }

    /**
     * Each call returns a new factory tied to this playlist graph and its player graph.
     */
    @Override
    public r.a a() {
      return new SourceComponentFactory(parent, self);
    }
  }

  /** Source-scoped dependency graph. */
  private static final class SourceComponentImpl implements r {
    /**
     * Each field caches one source-level object for a single source id; player and playlist
     * objects come from the parent and playlistComponent fields.
     */
    private Provider<com.bitmovin.player.q1.c0<com.bitmovin.player.c1.i>> cueEventQueueProvider;

    private Provider<com.bitmovin.player.q1.l0<com.bitmovin.player.c1.i>>
        mergedEventQueueProvider;

    private Provider<com.bitmovin.player.i0.d> dataSourceFactoryProvider;

    private Provider<com.bitmovin.player.i0.g> loadErrorPolicyProvider;

    private Provider<com.bitmovin.player.i0.j> drmSessionProvider;

    private Provider<com.bitmovin.player.u0.d> thumbnailLoaderProvider;

    private Provider<com.bitmovin.player.i0.f> mediaSourceFactoryProvider;

    private Provider<com.bitmovin.player.b1.a> videoEventProvider;

    private Provider<com.bitmovin.player.c1.a> cueMetadataProvider;

    private Provider<com.bitmovin.player.c1.f> metadataHandlerProvider;

    private Provider<com.bitmovin.player.d1.p> segmentParserProvider;

    private Provider<com.bitmovin.player.d1.j> segmentDecoderProvider;

    private Provider<com.bitmovin.player.d1.l> segmentReaderProvider;

    private Provider<com.bitmovin.player.d1.n> segmentServiceProvider;

    private Provider<com.bitmovin.player.m.x> sourceDurationProvider;

    private Provider<com.bitmovin.player.s.c> sourceLoadServiceProvider;

    private Provider<com.bitmovin.player.c.s> sourceSettingsProvider;

    private Provider<com.bitmovin.player.c.m> sourceSettingsObserverProvider;

    private Provider<com.bitmovin.player.u0.a> thumbnailConfigProvider;

    private Provider<com.bitmovin.player.x0.k> videoQualityServiceProvider;

    private Provider<com.bitmovin.player.b1.u> videoStateProvider;

    private Provider<v0> sourceProvider;

    /**
     * Wraps the source id given to the factory; many source objects take it directly.
     */
    private Provider<String> sourceIdProvider;

    private Provider<com.bitmovin.player.i.v> initialSourceStateProvider;

    private Provider<com.bitmovin.player.i.f> sourceStoreProvider;

    /**
     * Wraps the caller's per-source emitter as is; it is combined with the player emitter below.
     */
    private Provider<com.bitmovin.player.t.a> sourceEventEmitterProvider;

    private Provider<com.bitmovin.player.t.r> combinedEventEmitterProvider;

    private Provider<com.bitmovin.player.m.a> sourceTimelineProvider;

    private Provider<com.bitmovin.player.f.g> sourceApiProvider;

    private Provider<com.bitmovin.player.b1.c> videoConfigProvider;

    private Provider<com.bitmovin.player.b1.i> videoTrackProvider;

    private Provider<com.bitmovin.player.x0.c> videoQualityFilterProvider;

    private Provider<com.bitmovin.player.b1.e> videoQualityProvider;

    private Provider<com.bitmovin.player.e0.d> liveConfigProvider;

    private Provider<com.bitmovin.player.c.i> sourceTimeObserverProvider;

    private Provider<com.bitmovin.player.c.k> sourceObserverProvider;

    private Provider<com.bitmovin.player.e0.s> liveEdgeProvider;

    private Provider<com.bitmovin.player.y0.f> subtitleParserProvider;

    private Provider<com.bitmovin.player.y0.a> subtitleAssetProvider;

    private Provider<WebvttDecoder> webvttDecoderProvider;

    private Provider<com.bitmovin.player.a1.a> webvttParserProvider;

    private Provider<com.bitmovin.player.a1.e> subtitleDecoderProvider;

    private Provider<com.bitmovin.player.z0.a> subtitleFileLoaderProvider;

    private Provider<com.bitmovin.player.y0.c> subtitleServiceProvider;

    private Provider<com.bitmovin.player.q1.c0<com.bitmovin.player.c1.i>>
        metadataEventQueueProvider;

    private Provider<com.bitmovin.player.q1.c0<com.bitmovin.player.c1.i>> dataEventQueueProvider;

    /**
     * Read throughout initialize for player-level providers.
     */
    private final DaggerPlayerComponent parent;

    /**
     * The playlist graph this source belongs to; initialize reads its playlist store, sources,
     * timeline service, local scope and cast playback state.
     */
    private final PlaylistComponentImpl playlistComponent;

    /**
     * Same ordering rule as the other graphs; parent and playlist fields are already assigned
     * because both graphs finished initializing before this one could be created.
     */
    private void initialize(String sourceId, com.bitmovin.player.t.a sourceEventEmitter) {
      sourceIdProvider = InstanceFactory.create(sourceId);
      // The initial source state depends only on the source id.
      initialSourceStateProvider =
          DoubleCheck.provider(com.bitmovin.player.i.x.a(sourceIdProvider));
      // Built on the playlist store, so each source's store attaches to its own playlist's store.
      sourceStoreProvider =
          DoubleCheck.provider(
              com.bitmovin.player.i.g.a(
                  playlistComponent.playlistStoreProvider, initialSourceStateProvider));
      sourceEventEmitterProvider = InstanceFactory.create(sourceEventEmitter);
      // Combines this source's emitter with the player's shared emitter; most source objects below
      // receive this combined one.
      combinedEventEmitterProvider =
          DoubleCheck.provider(
              a1.a(sourceEventEmitterProvider, parent.eventEmitterProvider));
      sourceTimelineProvider =
          DoubleCheck.provider(
              com.bitmovin.player.m.c.a(
                  sourceIdProvider,
                  (Provider) combinedEventEmitterProvider,
                  parent.playerEngineProvider));
      // Needs the combined emitter, source store and the playlist's sources, so it follows all
      // three.
      sourceApiProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.h.a(
                  sourceIdProvider,
                  combinedEventEmitterProvider,
                  (Provider) sourceStoreProvider,
                  playlistComponent.playlistSourcesProvider));
      videoConfigProvider =
          DoubleCheck.provider(com.bitmovin.player.b1.d.a(parent.configServiceProvider));
      // Uses the video config built just above with the device service and the playlist's sources.
      videoTrackProvider =
          DoubleCheck.provider(
              com.bitmovin.player.b1.j.a(
                  sourceIdProvider,
                  parent.deviceServiceProvider,
                  (Provider) videoConfigProvider,
                  playlistComponent.playlistSourcesProvider));
      videoQualityFilterProvider =
          DoubleCheck.provider(
              com.bitmovin.player.x0.d.a(
                  parent.playerConfigProvider,
                  sourceIdProvider,
                  playlistComponent.playlistSourcesProvider));
      // Built from the source store, video track and quality filter above, plus the player's track
      // selection and engine.
      videoQualityProvider =
          DoubleCheck.provider(
              com.bitmovin.player.b1.f.a(
                  sourceIdProvider,
                  (Provider) sourceStoreProvider,
                  (Provider) videoTrackProvider,
                  (Provider) videoQualityFilterProvider,
                  parent.trackSelectionProvider,
                  parent.playerEngineProvider));
      // Also used by the load error policy and by the source object itself, which therefore share
      // this one instance.
      liveConfigProvider =
          DoubleCheck.provider(com.bitmovin.player.e0.f.a(parent.configServiceProvider));
      sourceTimeObserverProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c.j.a(
                  sourceIdProvider,
                  (Provider) sourceTimelineProvider,
                  (Provider) liveConfigProvider,
                  parent.playerEngineProvider));
      // Needs the source time observer built just above, plus the source store, scope, engine and
      // cast context factory.
      sourceObserverProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c.l.a(
                  sourceIdProvider,
                  (Provider) sourceStoreProvider,
                  parent.scopeProvider,
                  (Provider) sourceTimeObserverProvider,
                  parent.playerEngineProvider,
                  parent.castContextFactoryProvider));
      // Takes the source API, video quality and source observer, so it must come after all three.
      liveEdgeProvider =
          DoubleCheck.provider(
              com.bitmovin.player.e0.u.a(
                  sourceIdProvider,
                  parent.scopeProvider,
                  (Provider) sourceStoreProvider,
                  parent.playerEngineProvider,
                  (Provider) sourceApiProvider,
                  (Provider) videoQualityProvider,
                  (Provider) sourceObserverProvider));
      subtitleParserProvider = DoubleCheck.provider(com.bitmovin.player.y0.g.a());
      subtitleAssetProvider =
          DoubleCheck.provider(
              com.bitmovin.player.y0.b.a(parent.assetManagerProvider, parent.scopeProvider));
      // One cached WebVTT decoder per source graph, shared by the parser built from it.
      webvttDecoderProvider = DoubleCheck.provider(e1.a());
      webvttParserProvider =
          DoubleCheck.provider(com.bitmovin.player.a1.b.a(webvttDecoderProvider));
      // Combines the subtitle asset and WebVTT parser with the device service.
      subtitleDecoderProvider =
          DoubleCheck.provider(
              com.bitmovin.player.a1.g.a(
                  (Provider) subtitleAssetProvider,
                  (Provider) webvttParserProvider,
                  parent.deviceServiceProvider));
      // Uses this playlist's local scope rather than a per-source one.
      subtitleFileLoaderProvider =
          DoubleCheck.provider(
              com.bitmovin.player.z0.c.a(
                  parent.scopeProvider,
                  (Provider) subtitleAssetProvider,
                  parent.deviceServiceProvider,
                  playlistComponent.localScopeProvider));
      // Takes both the subtitle decoder and the file loader above, plus the parser and the
      // playlist's local scope.
      subtitleServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.y0.e.a(
                  sourceIdProvider,
                  parent.scopeProvider,
                  (Provider) sourceStoreProvider,
                  playlistComponent.playlistSourcesProvider,
                  parent.playerEngineProvider,
                  parent.contextServiceProvider,
                  parent.deviceServiceProvider,
                  (Provider) subtitleParserProvider,
                  subtitleDecoderProvider,
                  subtitleFileLoaderProvider,
                  playlistComponent.localScopeProvider));
      // Each queue is one cached instance: the metadata, data and cue queues are handed both to
      // the merged queue and to the metadata handler, segment service and cue metadata objects
      // respectively, so each object and the merged queue receive the same queue.
      metadataEventQueueProvider = DoubleCheck.provider(com.bitmovin.player.r.n0.a());
      dataEventQueueProvider = DoubleCheck.provider(com.bitmovin.player.r.l0.a());
      cueEventQueueProvider = DoubleCheck.provider(com.bitmovin.player.r.m0.a());
      mergedEventQueueProvider =
          DoubleCheck.provider(
              com.bitmovin.player.r.o0.a(
                  metadataEventQueueProvider,
                  dataEventQueueProvider,
                  (Provider) cueEventQueueProvider));
      // Uses the player's context, config service and renderers factory.
      dataSourceFactoryProvider =
          DoubleCheck.provider(
              com.bitmovin.player.i0.e.a(
                  parent.contextProvider,
                  parent.configServiceProvider,
                  parent.renderersFactoryProvider));
      // Reports through the player's QoS reporter and uses this source's live config.
      loadErrorPolicyProvider =
          DoubleCheck.provider(
              com.bitmovin.player.i0.h.a(
                  parent.configServiceProvider, parent.qosReporterProvider, liveConfigProvider));
      drmSessionProvider =
          DoubleCheck.provider(com.bitmovin.player.i0.k.a(parent.deviceServiceProvider));
      thumbnailLoaderProvider =
          DoubleCheck.provider(
              com.bitmovin.player.u0.f.a(
                  sourceIdProvider,
                  (Provider) sourceStoreProvider,
                  combinedEventEmitterProvider));
      // Takes nine providers, including live edge, data source factory, load error policy, DRM
      // session and thumbnail loader, so all must be assigned first.
      mediaSourceFactoryProvider =
          DoubleCheck.provider(
              com.bitmovin.player.i0.i.a(
                  sourceIdProvider,
                  parent.handlerProvider,
                  playlistComponent.playlistSourcesProvider,
                  parent.deviceServiceProvider,
                  (Provider) liveEdgeProvider,
                  (Provider) dataSourceFactoryProvider,
                  (Provider) loadErrorPolicyProvider,
                  (Provider) drmSessionProvider,
                  thumbnailLoaderProvider));
      videoEventProvider =
          DoubleCheck.provider(
              com.bitmovin.player.b1.b.a(
                  parent.scopeProvider,
                  (Provider) sourceStoreProvider,
                  combinedEventEmitterProvider));
      cueMetadataProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c1.c.a(
                  parent.scopeProvider,
                  sourceIdProvider,
                  (Provider) sourceStoreProvider,
                  combinedEventEmitterProvider,
                  parent.playerEngineProvider,
                  cueEventQueueProvider));
      metadataHandlerProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c1.g.a(
                  sourceIdProvider,
                  parent.scopeProvider,
                  (Provider) sourceStoreProvider,
                  combinedEventEmitterProvider,
                  parent.playerEngineProvider,
                  metadataEventQueueProvider));
      // Uses this playlist's local scope; the reader below combines this parser with the decoder.
      segmentParserProvider =
          DoubleCheck.provider(com.bitmovin.player.d1.q.a(playlistComponent.localScopeProvider));
      segmentDecoderProvider = DoubleCheck.provider(com.bitmovin.player.d1.k.a());
      segmentReaderProvider =
          DoubleCheck.provider(
              com.bitmovin.player.d1.m.a(
                  (Provider) segmentParserProvider, (Provider) segmentDecoderProvider));
      // Receives the data event queue instance that the merged queue also holds.
      segmentServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.d1.o.a(
                  sourceIdProvider,
                  parent.scopeProvider,
                  (Provider) sourceStoreProvider,
                  combinedEventEmitterProvider,
                  parent.playerEngineProvider,
                  dataEventQueueProvider,
                  (Provider) segmentReaderProvider,
                  parent.deviceServiceProvider));
      sourceDurationProvider =
          DoubleCheck.provider(
              com.bitmovin.player.m.z.a(
                  sourceIdProvider, (Provider) sourceStoreProvider, parent.playerEngineProvider));
      sourceLoadServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.s.e.a(
                  sourceIdProvider,
                  parent.scopeProvider,
                  (Provider) sourceStoreProvider,
                  combinedEventEmitterProvider,
                  parent.playerEngineProvider));
      // Reads the playlist's timeline service and the player's engine defaults.
      sourceSettingsProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c.t.a(
                  sourceIdProvider,
                  (Provider) sourceStoreProvider,
                  playlistComponent.timelineServiceProvider,
                  parent.engineDefaultsProvider));
      // Combines the source store with the settings object built just above.
      sourceSettingsObserverProvider =
          DoubleCheck.provider(
              com.bitmovin.player.c.n.a(
                  (Provider) sourceStoreProvider, (Provider) sourceSettingsProvider));
      thumbnailConfigProvider =
          DoubleCheck.provider(
              com.bitmovin.player.u0.b.a(sourceIdProvider, (Provider) sourceStoreProvider));
      // Built on the same video quality object used by the live edge, so both share it.
      videoQualityServiceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.x0.l.a(
                  sourceIdProvider,
                  (Provider) sourceStoreProvider,
                  (Provider) videoQualityProvider,
                  parent.playerEngineProvider));
      // Uses the source store, combined emitter, track selection and scope.
      videoStateProvider =
          DoubleCheck.provider(
              com.bitmovin.player.b1.w.a(
                  (Provider) sourceStoreProvider,
                  combinedEventEmitterProvider,
                  parent.trackSelectionProvider,
                  parent.scopeProvider));
      // Assigned last because it takes twenty providers from this graph, its playlist and the
      // player; a() returns this cached object.
      sourceProvider =
          DoubleCheck.provider(
              com.bitmovin.player.f.w0.a(
                  parent.playerEngineProvider,
                  (Provider) sourceStoreProvider,
                  playlistComponent.castPlaybackStateProvider,
                  (Provider) sourceTimelineProvider,
                  (Provider) liveEdgeProvider,
                  (Provider) subtitleServiceProvider,
                  mergedEventQueueProvider,
                  (Provider) mediaSourceFactoryProvider,
                  videoEventProvider,
                  cueMetadataProvider,
                  (Provider) metadataHandlerProvider,
                  (Provider) segmentServiceProvider,
                  sourceDurationProvider,
                  (Provider) sourceLoadServiceProvider,
                  liveConfigProvider,
                  (Provider) sourceSettingsObserverProvider,
                  thumbnailLoaderProvider,
                  (Provider) thumbnailConfigProvider,
                  videoQualityServiceProvider,
                  videoStateProvider));
    }

    /**
     * Only SourceComponentFactory constructs this, after checking the source id and emitter for
     * null.
     */
    private SourceComponentImpl(
        DaggerPlayerComponent parent,
        PlaylistComponentImpl playlistComponent,
        String sourceId,
        com.bitmovin.player.t.a sourceEventEmitter) {
      // Both fields must be set before initialize, which reads them throughout.
      this.parent = parent;
      this.playlistComponent = playlistComponent;
      initialize(sourceId, sourceEventEmitter);
    }

    /**
     * Returns the cached source object; repeated calls on one source graph give the same instance.
     */
    @Override
    public v0 a() {
      return sourceProvider.get();
    }
  }

  /**
   * Bound to one player graph and one playlist graph; every source graph it creates shares their
   * cached objects.
   */
  private static final class SourceComponentFactory implements r.a {
    private final DaggerPlayerComponent parent;

    private final PlaylistComponentImpl playlistComponent;

    /**
     * Each call builds a fresh source graph, even for a source id used before; two graphs for the
     * same id hold separate cached objects.
     */
    @Override
    public r a(String sourceId, com.bitmovin.player.t.a sourceEventEmitter) {
      // Preconditions.checkNotNull throws NullPointerException here, before any graph is built.
      Preconditions.checkNotNull(sourceId);
      Preconditions.checkNotNull(sourceEventEmitter);
      return new SourceComponentImpl(parent, playlistComponent, sourceId, sourceEventEmitter);
    }

    /**
     * Private; only the playlist graph's a() creates this factory.
     */
    private SourceComponentFactory(
        DaggerPlayerComponent parent, PlaylistComponentImpl playlistComponent) {
      this.parent = parent;
      this.playlistComponent = playlistComponent;
    }
  }

  /**
   * Bound to one player graph; every playlist graph it creates shares that graph's cached objects.
   */
  private static final class PlaylistComponentFactory implements k.a {
    private final DaggerPlayerComponent parent;

    @Override
    public k a(PlaylistConfig config) {
      // A null config throws NullPointerException before any graph is built.
      Preconditions.checkNotNull(config);
      // A new playlist module per call, so the ad playlist objects it provides are not shared
      // between playlists.
      return new PlaylistComponentImpl(parent, new com.bitmovin.player.r.o(), config);
    }

    /**
     * Private; only the player graph's a() creates this factory.
     */
    private PlaylistComponentFactory(DaggerPlayerComponent parent) {
      this.parent = parent;
    }
  }

  /**
   * Has no fields, so the single factory from factory() can create any number of independent
   * player graphs.
   */
  private static final class Factory implements p.a {
    @Override
    public p a(Context context, PlayerConfig config, z playerContext) {
      // Each null argument throws NullPointerException here, so a graph is never built with a
      // missing context, config or player context.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(config);
      Preconditions.checkNotNull(playerContext);
      // New module instances for each player graph, so module-provided objects are not shared
      // between players.
      return new DaggerPlayerComponent(
          new com.bitmovin.player.r.d(),
          new com.bitmovin.player.r.m(),
          context,
          config,
          playerContext);
    }
  }
}
