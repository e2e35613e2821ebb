package unnamed;

import java.io.Serializable;

public final class StandardTimeSystem extends BaseTimeSystem implements
		TimeMarker, Serializable {

	public StandardTimeSystem() {
	}

	/**
	 * Passes the instant and the time system unchanged to the base class.
	 */
	public StandardTimeSystem(long millis, TimeSystem timeSystem) {
		super(millis, timeSystem);

	}

}
