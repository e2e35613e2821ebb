package unnamed;

import android.util.LruCache;

import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Caches clusters per integer zoom, at most five levels, and prefetches the neighbouring zooms on
 * background threads.
 */
public class CachingClusterStrategy<T extends MapItem2> implements ClusterStrategy<T> {

    private final LruCache<Integer, Set<? extends DealCluster<T>>> cache;
    private final ClusterStrategy<T> delegate;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public CachingClusterStrategy(ClusterStrategy<T> delegate) {
        this.delegate = delegate;

        // Lets provide a cache for five zoom levels
        cache = new LruCache<>(5);
    }

    /**
     * Double-checked lookup: the read lock serves hits, and the recheck under the write lock lets
     * only one thread compute a zoom. Readers wait while the delegate runs.
     */
    private Set<? extends DealCluster<T>> getOrCompute(int zoom){
        lock.readLock().lock();
        Set<? extends DealCluster<T>> result = cache.get(zoom);
        lock.readLock().unlock();
        if (result == null) {
            lock.writeLock().lock();
            result = cache.get(zoom);
            if (result == null) {
                result = delegate.getClusters(zoom);

                cache.put(zoom, result);
            }
            lock.writeLock().unlock();
        }
        return result;
    }

    private void clearCache() {
        cache.evictAll();
    }

    @Override
    public Set<? extends DealCluster<T>> getClusters(double zoomLevel) {

        // Fractional zooms share one entry: 10.2 and 10.8 both use 10.
        int zoom = (int) zoomLevel;
        Set<? extends DealCluster<T>> actual = getOrCompute(zoom);

        // Prefetch zoom + 1 and zoom - 1
        if(cache.get(zoom  + 1) == null) {
            new Thread(new ClusterPrefetchTask(zoom + 1)).start();
        }
        if(cache.get(zoom - 1) == null) {
            new Thread(new ClusterPrefetchTask(zoom - 1)).start();
        }
        return actual;
    }

    @Override
    public void addItem(T item) {
        lock.writeLock().lock();
        delegate.addItem(item);

        // Just clear the cache if new item has been added
        // Not that not even all of the cache needs to be cleared, a item
        // only needs to be added to the cluster it is part of. That information
        // is not tracked by this class
        clearCache();
        lock.writeLock().unlock();
    }

    class ClusterPrefetchTask implements Runnable {
        private final int zoom;

        public ClusterPrefetchTask(int zoom) {
            this.zoom = zoom;
        }

        @Override
        public void run() {
            // Let 500 - 1000 ms pass, so we maybe won't compute points for each zoom
            // level the user just zoomes through
            try {
                Thread.sleep((long) (Math.random() * 500 + 500));
            } catch (InterruptedException e) {
            }

            getOrCompute(zoom);
        }
    }
}
