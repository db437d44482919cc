/*
 * Serves a cache lookup. It takes the stored ad for the request's key out of the shared in-memory
 * cache, reports the hit to that ad's listener, and schedules removal of the matching pool entry.
 * The cache is locked while the entry is read, its access info is reset and the counters are
 * updated. Pool removal and its tracking run afterwards, through a session built from the factory
 * and scope. The returned future is already complete and does not wait for that removal.
 */
package app.core;

import java.util.concurrent.Executor;

public final class CacheEntryRemover implements AsyncTransform {

  public final CacheCoordinator coordinator;

  public final RequestScope scope;

  public final ComponentFactory factory;

  public CacheEntryRemover(CacheCoordinator coordinator,
                           RequestScope scope,
                           ComponentFactory factory) {
    this.coordinator = coordinator;
    this.scope = scope;
    this.factory = factory;
  }

  @Override
  public final FutureResult apply(Object request) {
    // The cast assumes every input is a CacheLookupRequest; any other type throws
    // ClassCastException.
    CacheLookupRequest lookup = (CacheLookupRequest) request;

    CacheKey cacheKey = lookup.cacheKey;
    AdRequestInfo requestInfo = lookup.request;
    CachedAd retrievedData;
    if (cacheKey != null) {
      AdCache cache = (AdCache) coordinator.cache;
      // Locking the cache object makes the lookup, the counter updates, the access-info reset and
      // cleanUp one step against other threads that synchronize on it.
      synchronized (cache) {
        CacheEntry entry = cache.entries.get(cacheKey);
        if (entry != null) {
          retrievedData = entry.take();
          // When take() returns null for an existing entry, it counts as an expired hit, and the
          // access info below is still reset.
          if (retrievedData == null) {
            cache.counters.expiredHits++;
          }
          EntryStats stats = entry.stats;
          // The copy keeps the values from before the reset for the event: an entry with stale
          // true and accessCount 3 reports those, while its stored info becomes false and 0.
          AccessInfo snapshot = stats.accessInfo.copy();
          AccessInfo accessInfo = stats.accessInfo;
          accessInfo.stale = false;
          accessInfo.accessCount = 0;
          if (retrievedData != null) {
            CacheEventBuilder eventBuilder = CacheEvent.newBuilder();
            CacheInfoBuilder infoBuilder = CacheInfo.newBuilder();
            infoBuilder.setSource(CacheSource.IN_MEMORY);
            MessageBuilder detailsBuilder = AccessDetails.newBuilder();
            boolean stale = snapshot.stale;
            // The isBuilt check and copyOnWrite run before each setter, so the builder's instance
            // is renewed before it is changed.
            if (detailsBuilder.isBuilt) {
              detailsBuilder.copyOnWrite();
              detailsBuilder.isBuilt = false;
            }
            AccessDetails.setStale(detailsBuilder.instance, stale);
            int accessCount = snapshot.accessCount;
            if (detailsBuilder.isBuilt) {
              detailsBuilder.copyOnWrite();
              detailsBuilder.isBuilt = false;
            }
            AccessDetails.setAccessCount(detailsBuilder.instance, accessCount);
            infoBuilder.setAccess(detailsBuilder);
            eventBuilder.setCacheInfo(infoBuilder);
            CacheEvent event = eventBuilder.build();
            retrievedData.adHolder.listener.onEvent(new CacheEventWrapper(event));
          }

          cache.cleanUp();
        } else {
          cache.counters.misses++;
          cache.cleanUp();
          retrievedData = null;
        }
      }
    } else {
      retrievedData = null;
    }
    FutureResult future;
    if (cacheKey == null) {
      future = AsyncResults.immediate(null);
    } else {
      if (retrievedData != null && requestInfo != null) {
        AdLoadSession session = ((RequestComponent) factory.create(scope.requestParams).build()).getSession();
        EventTracker tracker = session.eventTracker;
        EventType eventType = EventType.NOTIFY_CACHE_HIT;
        PoolManager poolManager = session.poolManager;
        FutureResult removal;
        // A null or empty pool key fails the removal future with error code 2 instead of calling
        // the pool manager; that failure still passes through tracking and both callbacks.
        if (Preconditions.isNullOrEmpty(requestInfo.poolKey)) {
          InternalAdException error = new InternalAdException(2,
            "Pool key missing from removeUrl call.");
          removal = new FailedFuture<>(error);
        } else {
          AsyncTransform transform = PoolFunctions.RESULT_TRANSFORM;
          removal = poolManager.remove(requestInfo, new PoolKeyResolver(poolManager),
              new PoolRemovalTask(poolManager), transform);
        }
        FutureResult trackedRemoval = tracker.trackEvent(eventType, removal).start();
        SessionResultHandler handler = new SessionResultHandler(session);
        Executor executor = session.executor;
        trackedRemoval.addListener(new CallbackRunner<>(trackedRemoval, handler), executor);
        AsyncResults.addCallback(trackedRemoval, coordinator.callback, coordinator.executor);
      }
      // On a miss or an expiry the result holds null data; callers get it at once and never wait
      // for the removal above.
      future = AsyncResults.immediate(new CacheLookupResult<>(cacheKey, requestInfo, retrievedData));
    }
    return future;
  }
}
