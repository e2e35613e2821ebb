/*
 * Accumulates a paged item list and hands out at most one page request at a time. startRequest
 * creates a DealSource for the next page. addPage accepts items only from that same pending source
 * and then clears it, and a count or a short page sets the limit that hasMore checks. A pending
 * request older than one minute is dropped so a new one can start.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DealCache<E> {
    protected final List<E> items = new ArrayList<>();

    /**
     * Highest known item count. It stays MAX_VALUE until a count or a short page arrives.
     */
    protected int limit = Integer.MAX_VALUE;

    private DealSource<E> pendingRequest = null;

    protected final int pageSize;

    public DealCache(int pageSize) {
        this.pageSize = pageSize;
    }

    public synchronized void clear(){
        items.clear();
        limit = Integer.MAX_VALUE;
        pendingRequest = null;
    }

    public synchronized void addPage(DealSource<E> dealSource, List<E> offers2, int count) {

        // The identity check drops pages from a request that was cleared, expired or replaced.
        if (getPendingRequest() == dealSource) {
            items.addAll(offers2);

            if (count >= 0)
                limit = count;

            // Example: with pageSize 20, a page of 7 items sets limit to -1 and overrides any
            // count, so hasMore turns false.
            if (offers2.size() != pageSize) {
                limit = -1; // already all items
            }

            pendingRequest = null;
        }
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized List<E> getItems() {
        // Returns the live list itself, so callers see later addPage changes.
        return items;
    }

    protected synchronized DealSource<E> getPendingRequest() {
        // drop a pending request that is older than one minute
        if (pendingRequest != null && pendingRequest.getCreatedTime() + (60 * 1000) < System.currentTimeMillis())
            pendingRequest = null;

        return pendingRequest;
    }

    public synchronized DealSource<E> startRequest() {
        DealSource<E> result = null;

        if (getPendingRequest() == null) {
            // A size that is not a multiple of pageSize means a short last page already arrived,
            // so no request is made; pageSize must be nonzero. Example: pageSize 20 with 40 items
            // asks for page 3, and with 45 items returns null.
            if (items.size() % pageSize == 0) {
                int page = (items.size() / pageSize) + 1;
                pendingRequest = new DealSource<E>(this, page, pageSize);
                result = pendingRequest;
            }
        }

        return result;
    }

    public synchronized boolean hasMore() {
        return items.size() < limit;
    }
}
