package unnamed;

/**
 * Push server reply to a position report: the value the location service uses for its next
 * location requests.
 */
public class LocationResult {
	private final long timeout;

	public LocationResult(long timeout) {
		this.timeout = timeout;
	}

	public long getTimeout() {
		return timeout;
	}
}
