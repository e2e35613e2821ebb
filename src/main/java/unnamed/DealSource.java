package unnamed;

/**
 * One page request of a DealCache: the offset sent is the page number, from 1, and hits the page
 * size. The parsed page is handed back through the cache's addPage.
 */
public class DealSource<E> {
    private final DealCache<E> cache;
    private final int page;
    private final int pageSize;
    private final long createdTime = System.currentTimeMillis();

    public DealSource(DealCache<E> cache, int page, int pageSize) {
        this.cache = cache;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getOffset() {
        return page;
    }

    public int getHits() {
        return pageSize;
    }
}
